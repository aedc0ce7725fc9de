/*
 * Function object whose kind picks the job: kind 0 linkifies a String through the owner's
 * markdownManager, and any other kind switches the owner to its loading view and returns Unit.
 */
package app.pepper.about

import io.reactivex.disposables.Disposable

class AboutCallback : Function1<Any, Any> {
  val kind: Int
  val owner: AboutFragment

  constructor(owner: AboutFragment, kind: Int) {
    this.kind = kind
    this.owner = owner
  }

  override fun invoke(p1: Any): Any {
    when (this.kind) {
      0 -> {
        var aboutText = p1 as kotlin.String
        return owner.markdownManager.linkify(aboutText)
      }
      else -> {
        var subscription = p1 as Disposable
        owner.toggleLoading(true)
        return Unit
      }
    }
  }
}
