package com.quavivo.text.bean;

/**
 * Result entry of a FindAccountDialog search.
 */
public class FindAccountBean {
}
