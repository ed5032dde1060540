/*
 * Final subclass of HashHelperBase that adds no members.
 */
package com.ta.android.business.trc.device;

public final class DeviceIdHelper extends HashHelperBase {
}
