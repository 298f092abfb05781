/*
 * Router builder that creates and returns a new UmengRouter on each call to build.
 */
package com.eltetia.library_umeng;

import router.RouterBuilder;

import umeng.UmengRouter;

public final class RouterBuilderUmeng implements RouterBuilder {
	@Override
	public final UmengRouter build() {
		return new UmengRouter();
	}
}
