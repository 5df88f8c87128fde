/*
 * Callback contract with separate paths for success, a server error of type X and a network
 * failure.
 */
package com.synorel.partner.apiService.contracts;

public interface OnNetworkResponseListener<T,X> {

    void onSuccessResponse(T t);

    void onErrorResponse(X error);

    void onNetworkErrorResponse(String error);


}
