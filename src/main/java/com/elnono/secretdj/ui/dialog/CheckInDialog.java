/*
 * Shows a check-in prompt with an image and location name taken from the fragment arguments, and
 * sends a check-in request through the SecretDJCommunicator singleton when the user confirms. The
 * response callback is registered in onResume and removed in onPause, so results are only
 * delivered while the dialog is resumed. A failure re-enables the buttons and shows an information
 * dialog through the host activity, while a success shows a toast, marks the current venue as
 * checked in and closes the dialog. The host activity must implement both UserState and
 * InformationMessage.
 */
package com.elnono.secretdj.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.elnono.secretdj.R;
import com.elnono.secretdj.SecretDJCommunicator;
import com.elnono.secretdj.api.VenueInfo;
import com.elnono.secretdj.callbacks.SDJCheckInResponseCallback;
import com.elnono.secretdj.ui.InformationMessage;
import com.elnono.secretdj.ui.UserState;

public class CheckInDialog extends DialogFragment {
    private static final String EXTRA_IMAGE_RES_ID = "EXTRA_IMAGE_RES_ID";
    private static final String EXTRA_LOCATION_NAME = "EXTRA_LOCATION_NAME";
    public static final String TAG = CheckInDialog.class.getSimpleName();
    private Button checkIn;
    private Button cancel;
    private UserState userState;
    private InformationMessage informationMessage;
    /**
     * Receives the outcome of the check-in request. It is attached to the communicator only
     * between onResume and onPause.
     */
    private final SDJCheckInResponseCallback broadcastReceiver = new SDJCheckInResponseCallback() {

        @Override
        public void onFail(String message) {
            // Undoes the disabling done in onCheckInClick, so the user can try again or cancel
            // after the failure message.
            checkIn.setEnabled(true);
            cancel.setEnabled(true);
            informationMessage.showInformationDialog(
                    getString(R.string.checkin_failed_title),
                    message,
                    null);
        }

        @Override
        public void onSuccess() {
            Toast.makeText(requireContext(), R.string.checkin_success, Toast.LENGTH_LONG)
                    .show();
            // The venue can be null, in which case only the toast and dismissal happen.
            VenueInfo venueInfo = userState.getVenueInfo();
            if (venueInfo != null) {
                venueInfo.checkIn();
            }
            // This dismissal does not throw if the response arrives after the fragment's state has
            // already been saved.
            dismissAllowingStateLoss();
        }
    };

    /**
     * Values go into the arguments bundle, which the framework restores when it recreates the
     * fragment, rather than into fields that would be lost.
     */
    public static CheckInDialog newInstance(int imageRes, String locationName) {
        CheckInDialog checkInDialog = new CheckInDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_IMAGE_RES_ID, imageRes);
        bundle.putString(EXTRA_LOCATION_NAME, locationName);
        checkInDialog.setArguments(bundle);
        return checkInDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The title feature is requested before the layout is inflated, because a window
                // feature must be requested before its content is set.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
            dialog.setCanceledOnTouchOutside(true);
        }

        // A missing image argument falls back to 0.
        View decorView = inflater.inflate(R.layout.dialog_check_in, container);
        ((ImageView) decorView.findViewById(R.id.titleImage))
                .setImageResource(requireArguments()
                        .getInt(EXTRA_IMAGE_RES_ID, 0));
        ((TextView) decorView.findViewById(R.id.locationName))
                .setText(requireArguments().getString(EXTRA_LOCATION_NAME));
        // Both casts throw ClassCastException if the host activity does not implement the
        // interface.
        userState = (UserState) getActivity();
        informationMessage = (InformationMessage) getActivity();
        checkIn = decorView.findViewById(R.id.checkin);
        cancel = decorView.findViewById(R.id.cancel);
        // DialogButtonListener sends index 0 to the check-in handler and any other index, here 1,
        // to the cancel handler.
        checkIn.setOnClickListener(new DialogButtonListener(this, 0));
        cancel.setOnClickListener(new DialogButtonListener(this, 1));

        return decorView;
    }

    @Override
    public void onPause() {
        super.onPause();
        SecretDJCommunicator.getInstance().unRegisterCheckInResponseCallback(broadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resizing happens on every resume, after the dialog was shown in onStart. The width fills
        // the parent and the height comes from the dialog_height dimension.
        int height = getResources().getDimensionPixelSize(R.dimen.dialog_height);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height);
            }
        }
        // Pairs with the unregister call in onPause, so the same callback is never left attached
        // while the dialog is paused.
        SecretDJCommunicator.getInstance().registerCheckInResponseCallback(broadcastReceiver);
    }

    private void onCheckInClick(View view) {
        // Both buttons stay disabled while a response is pending, which blocks duplicate requests.
        // The callback later either re-enables them or dismisses the dialog.
        checkIn.setEnabled(false);
        cancel.setEnabled(false);
        SecretDJCommunicator.getInstance().getAggregatedCheckInRequestCallbacks().checkIn();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * These static entry points let DialogButtonListener reach the private click handlers.
     */
    public static void dispatchCheckIn(CheckInDialog dialog, View view) {
        dialog.onCheckInClick(view);
    }

    public static void dispatchCancel(CheckInDialog dialog, View view) {
        dialog.onCancelClick(view);
    }
}
