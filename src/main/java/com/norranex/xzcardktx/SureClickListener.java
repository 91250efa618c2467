package com.norranex.xzcardktx;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The confirm action that OpenCardFailDialog runs before it closes.
 */
public interface SureClickListener extends Function0<Unit> {
}
