/*
 * Turns the auth endpoints into simple results and keeps sessionManager in step: authorize and
 * register store the user on success and clear the session on any error, recoverPassword returns
 * the server message, and checkToken only maps errors.
 */
package ru.ralvodex.mz.network.services;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.network.SessionManager;
import ru.ralvodex.mz.network.entities.User;

import rx.Observable;

import timber.log.Timber;

public class AuthService extends BaseService {

    private AuthServiceApi authServiceApi;
    private SessionManager sessionManager;

    public AuthService(AuthServiceApi authService, SessionManager sessionManager) {
        this.authServiceApi = authService;
        this.sessionManager = sessionManager;
    }

    public Observable<Boolean> authorize(String login, String pass) {
        // doOnError comes after performRequest and doOnNext, so a failed call, a null data key or
        // a throw while storing the user all clear the session.
        return performRequest(authServiceApi.authorize(login, pass))
                .doOnNext(sessionManager::setAuthorizedUserInfo)
                .doOnError(e -> sessionManager.clearAuthorizedUserState())
                .map(user -> {
                    Timber.d("authorize success: user = " + user);
                    return true;
                });

    }

    public Observable<Boolean> register(
        String lastNameUser, String firstNameUser,String phoneNumberUser, String emailUser,
        String countryUser, String loginUser, String passwordUser) {
        return performRequest(authServiceApi.register(lastNameUser, firstNameUser,
                phoneNumberUser, emailUser, countryUser, loginUser, passwordUser))
                .doOnNext(result -> sessionManager.setAuthorizedUserInfo(result.userId(),
                        firstNameUser, lastNameUser, result.token()))
                .doOnError(e -> sessionManager.clearAuthorizedUserState())
                .map(result -> {
                    Timber.d("register success: user = " + result);
                    return true;
                });

    }

    public Observable<String> recoverPassword(String email) {
        return performRequest(authServiceApi.recoverPassword(email))
                .map(result -> {
                    Timber.d("passwordRecovery success: user = " + result);
                    return result.resultMessage();
                });

    }

    public Observable<Object> checkToken(String token) {
        // performRequest is not used because the reply is a raw Object, not a DataResponse; a
        // rejected token arrives as AuthorizationError through the 401 mapping.
        return authServiceApi.checkToken(Consts.HEADER_AUTHORIZATION_TOKEN_PREFIX + token)
                .compose(errorTransformer());
    }
}
