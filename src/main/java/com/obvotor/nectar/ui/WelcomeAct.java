/*
 * Declares an empty class with no members and no declared superclass.
 */
package com.obvotor.nectar.ui;

public class WelcomeAct {
}
