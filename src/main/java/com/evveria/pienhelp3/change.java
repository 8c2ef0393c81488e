/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.evveria.pienhelp3;

public class change {}
