/*
 * Declares an empty dialog class with no fields, methods or behaviour.
 */
package com.quavivo.text.ui.dialog;

public class LoginDialog {
}
