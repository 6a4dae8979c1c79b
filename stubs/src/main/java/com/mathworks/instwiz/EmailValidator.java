/*
 * Stand-in for the host installer's e-mail check: one "@" with a name before it and a dotted
 * domain after it, no spaces.
 */
package com.mathworks.instwiz;

public final class EmailValidator {
    private EmailValidator() {
    }

    public static boolean validate(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+");
    }
}
