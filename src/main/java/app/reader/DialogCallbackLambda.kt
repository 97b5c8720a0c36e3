/*
 * Kind 0 shows the dialog and returns a DisposeAction built with it. Any other kind calls
 * onDismiss only when settings.closeOnBack is true, then returns Unit.
 */
package app.reader

import effects.DisposeAction

import kotlin.Unit

class DialogCallbackLambda(val dialog: ReaderDialog, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                dialog.show()
                DisposeAction(9, dialog)
            }
            else -> {
                if (dialog.settings.closeOnBack) {
                    dialog.onDismiss()
                }
                Unit
            }
        }
    }
}
