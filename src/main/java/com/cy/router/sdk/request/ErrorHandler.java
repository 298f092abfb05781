/*
 * Callback contract for reporting a failed request by numeric response code and description.
 */
package com.cy.router.sdk.request;

public interface ErrorHandler<T> {
    void handleError(int responseCode, String desc);
}
