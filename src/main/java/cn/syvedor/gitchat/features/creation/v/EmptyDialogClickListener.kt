/*
 * Implements the dialog button callback with an empty branch for the positive, negative and
 * neutral buttons, so any button press runs no code here.
 */
package cn.syvedor.gitchat.features.creation.v

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal object EmptyDialogClickListener :
    MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        when (which) {
            DialogAction.POSITIVE -> {
            }
            DialogAction.NEGATIVE -> {
            }
            DialogAction.NEUTRAL -> {
            }
        }
    }
}
