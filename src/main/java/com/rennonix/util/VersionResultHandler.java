/*
 * When res is 0, parses the info JSON into Versions and stores it in GlobalState.versions for
 * UpdateChecker to read. Other codes leave the stored value unchanged.
 */
package com.rennonix.util;

import com.alibaba.fastjson.JSON;
import com.rennonix.data.GlobalState;
import com.rennonix.model.Result;
import com.rennonix.model.Versions;

public final class VersionResultHandler implements ResultCallback {

	final UpdateChecker owner;

	public VersionResultHandler(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(Result result) {
		String res = result.getRes();
		if (Integer.parseInt(res) == 0) {
			String info = result.getInfo();
			GlobalState.versions = JSON.parseObject(info,
					Versions.class);
		}
	}

}
