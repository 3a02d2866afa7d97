// Stand-in for Firebase Authentication (its servers can't be had here): the result of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
}
