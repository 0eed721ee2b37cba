/*
 * Declares an empty model class with no fields, methods or state.
 */
package com.quavivo.text.uivtl.model;

public class HomeDataModel {
}
