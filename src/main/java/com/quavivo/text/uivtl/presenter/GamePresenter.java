/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.quavivo.text.uivtl.presenter;

public class GamePresenter {
}
