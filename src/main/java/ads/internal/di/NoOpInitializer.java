/*
 * Satisfies SdkInitializer with two callbacks that do nothing and ignore their arguments.
 */
package ads.internal.di;

import android.content.Context;

import java.util.List;

public final class NoOpInitializer implements SdkInitializer {

	@Override
	public final void initialize(Context context, List<String> openDebugMenuPackageNames) {

	}

	@Override
	public final void onInitializationComplete() {

	}
}
