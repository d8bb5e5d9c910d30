// Stand-in for the Flutter engine's localization and sensitive-content plugins.
package handlers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import messaging.CallHandler;
import messaging.CallResult;
import messaging.ChannelCall;

public final class ChannelBridge implements CallHandler {
    public final Object target;

    public ChannelBridge(int kind, Object target) {
        this.target = target;
    }

    // The string of that name in the target context's resources for the locale, or null.
    public String getStringResource(String key, String locale) {
        Context context = (Context) target;
        if (locale != null) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(Locale.forLanguageTag(locale));
            context = context.createConfigurationContext(configuration);
        }
        Resources resources = context.getResources();
        int id = resources.getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }

    @Override
    public void onMethodCall(ChannelCall call, CallResult result) {
        result.notImplemented();
    }
}
