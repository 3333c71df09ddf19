package ru.ralvodex.mz.ui.login;

/*@ Called when authorization was finished, so activity which holds login/registration screen
 * have to finish.
 */
public interface AuthorizationFinisher {
    /**
     * Implemented by the host activity; RegistrationFragment calls it after a successful
     * registration.
     */
    void finishAuthorization();
}
