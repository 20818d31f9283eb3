/*
 * Supplies the helper object held by an AdsContext. get fetches the current context from the
 * provider and hands it to provideHelper, which requires that the context returned a non-null
 * helper.
 */
package ads.internal.di;

import com.google.android.gms.ads.internal.util.zzf;

import java.util.Objects;

public final class HelperFactory implements ComponentFactory {
    public final HelperModule module;
    public final InstanceProvider<AdsContext> contextProvider;

    public HelperFactory(HelperModule module, InstanceProvider<AdsContext> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return provideHelper(contextProvider.get());
    }

    public static zzf provideHelper(AdsContext context) {
        zzf helper = context.getHelper();
        // A null helper throws NullPointerException with this message instead of being returned.
        Objects.requireNonNull(helper, "Cannot return null from a non-@Nullable @Provides method");
        return helper;
    }
}
