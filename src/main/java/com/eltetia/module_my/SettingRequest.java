/*
 * Empty NoNetworkHandler typed on Object; SettingActivity uses it as the handler for its ad
 * request.
 */
package com.eltetia.module_my;

import com.cy.router.sdk.request.NoNetworkHandler;

public final class SettingRequest extends NoNetworkHandler< Object > {}
