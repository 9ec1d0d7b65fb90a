/*
 * Base class for requests that carry credentials: getHeaders builds a new list on every call,
 * holding an Authorization header and an apicode header, both read from getCredentials.
 */
package app.alarm.inject;

import com.mirovel.android.core.utilities.model.NameValue;

import app.android.core.sdk.common.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public abstract class AuthenticatedRequest extends BaseRequest {

    @Override
    protected List<NameValue> getHeaders() {
        List<NameValue> headers = new ArrayList<>();
        headers.add(NameValue.create("Authorization", getCredentials().getAuthorization()));
        headers.add(NameValue.create("apicode", getCredentials().getApiCode()));
        return headers;
    }
}
