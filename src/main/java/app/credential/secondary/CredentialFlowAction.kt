/*
 * Acts as the callback for the credential request and its resend timer, with kind choosing the
 * step. Kind 0 turns a timer tick into seconds left, 2 starts the timer and 3 stores the sent
 * credential. Kind 1, and any kind not listed, prints the failure and reports it through
 * ErrorAction. Each value is cast to the type its kind expects, so a mismatched value throws
 * ClassCastException.
 */
package app.credential.secondary

import com.dorvono.peppersdk.model.users.UserCredential

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

internal class CredentialFlowAction(
    private val viewModel: AddCredentialViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Ticks run from 0 to 60, so tick 0 gives 60 and tick 60 gives 0.
                viewModel.countdownSubject.onNext((60L - (value as Long)).toInt())
            }

            1 -> {
                (value as Throwable).printStackTrace()
                viewModel.runWhenReady(
                    ErrorAction(value as Throwable, 0, viewModel)
                )
            }

            // After the tick that sets 0, the range completes and ActionHost with kind 1 runs.
            2 -> {
                // Counts down from 60 to 0, one step per second
                viewModel.disposables.add(
                    Observable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS)
                        .subscribe(
                            Consumer(
                                CredentialFlowAction(
                                    viewModel = viewModel,
                                    kind = 0
                                )
                            ),
                            Consumer<Throwable> {
                                it.printStackTrace()
                            },
                            ActionHost(viewModel, 1)
                        )
                )
            }

            3 -> {
                // The reply may be null, hence the nullable cast; emitting 1 moves the sheet to
                // the code field.
                viewModel.credential = value as UserCredential?
                viewModel.codeSentSubject.onNext(1)
            }

            else -> {
                (value as Throwable).printStackTrace()
                viewModel.runWhenReady(
                    ErrorAction(value as Throwable, 0, viewModel)
                )
            }
        }
    }
}
