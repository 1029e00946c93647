// Stand-in for MaterialDialogs 0.9 DialogAction (not served by the registry).
package com.afollestad.materialdialogs;

/** The three buttons of a MaterialDialog. */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
