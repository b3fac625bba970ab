/*
 * Consumes every long click on an adapter view item by returning true, so no context menu or other
 * handler runs.
 */
package ru.ixtalor.fdik82.clubmusic;

import android.view.View;
import android.widget.AdapterView;

public final class NoOpItemLongClickListener
		implements AdapterView.OnItemLongClickListener {

	public NoOpItemLongClickListener() {
	}

	@Override
	public final boolean onItemLongClick(
			final AdapterView<?> adapterView,
			final View view,
			final int i,
			final long l) {
		return true;
	}
}
