/*
 * Tile adding no content or request of its own beyond the base tile setup.
 */
package com.brivibex.kmb.mobile.mykotak;

public class MykotakDefaultTile extends MykotakBaseTile {

	@Override
	protected void loadData() {
		super.loadData();
		setupTile();
	}

}
