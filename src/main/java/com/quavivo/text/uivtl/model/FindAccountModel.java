package com.quavivo.text.uivtl.model;

/**
 * 找号
 */
public class FindAccountModel {
}
