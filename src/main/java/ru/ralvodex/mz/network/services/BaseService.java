/*
 * Shared Rx plumbing for service classes: errorTransformer turns Retrofit HTTP failures into app
 * exceptions, and performRequest applies it and then unwraps the DataResponse data field.
 */
package ru.ralvodex.mz.network.services;

import retrofit.RetrofitError;

import ru.ralvodex.mz.network.entities.DataResponse;
import ru.ralvodex.mz.network.entities.ServerError;
import ru.ralvodex.mz.ui.exceptions.AuthorizationError;

import rx.Observable;

public class BaseService {

    protected <T> Observable<T> performRequest(Observable<DataResponse<T>> requestObservable) {
        return requestObservable
                .compose(errorTransformer())
                .map(response -> {
                    // The null check runs after errorTransformer, so this NullPointerException
                    // reaches subscribers as is rather than being remapped.
                    if (response.data == null)
                        throw new NullPointerException("response 'data' key contains a null value");
                    return response.data;
                });
    }

    protected static <T> Observable.Transformer<T, T> errorTransformer() {
        return observable -> observable.onErrorResumeNext((e) -> {

            Throwable ex = e;
            // Only HTTP-kind RetrofitErrors are remapped; network, conversion and other errors,
            // and non-Retrofit throwables, pass through unchanged.
            if (e instanceof RetrofitError) {

                RetrofitError error = (RetrofitError) e;
                if (error.getKind().equals(RetrofitError.Kind.HTTP)) {

                    if (error.getResponse().getStatus() == 401/*Unauthorized*/) {
                        ex = new AuthorizationError();
                    } else {
                        // For example, a 500 reply has its body parsed as ServerError and wrapped,
                        // while a 401 never reads the body.
                        ServerError serverError = (ServerError) error.getBodyAs(ServerError.class);
                        ex = new ServerErrorException(serverError);
                    }
                }
            }
            return Observable.error(ex);
        });
    }
}
