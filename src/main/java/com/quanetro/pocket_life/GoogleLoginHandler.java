/*
 * Interface with two operations: start a login prompt and report whether the user is logged in.
 */
package com.quanetro.pocket_life;

public interface GoogleLoginHandler {
    void promptLogin();

    boolean iAmLoggedIn();
}
