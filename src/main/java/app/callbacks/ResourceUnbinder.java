/*
 * A Butterknife Unbinder whose unbind only calls UnbinderHelper.release.
 */
package app.callbacks;

import butterknife.Unbinder;

public final class ResourceUnbinder implements Unbinder
{
	@Override
	public final void unbind() {
		UnbinderHelper.release();
	}
}
