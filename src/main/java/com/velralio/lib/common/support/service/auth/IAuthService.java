/*
 * Declares login with a tag string and logout, each given a Context.
 */
package com.velralio.lib.common.support.service.auth;

import android.content.Context;

public interface IAuthService {

    void login(Context context, String tag);

    void logout(Context context);
}
