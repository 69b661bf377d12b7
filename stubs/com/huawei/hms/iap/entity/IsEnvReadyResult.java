// Stand-in for the HMS SDK: billing is available.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
