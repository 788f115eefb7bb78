/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.selnotro.chenzhongpu.cloudbooks;

public final class Manifest {
  public static final class permission {
    /**
     * Callers reference this constant rather than repeating the literal.
     */
    public static final java.lang.String cloudbooks="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.sjtu.chenzhongpu.cloudbooks";
  }
}
