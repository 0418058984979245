// Stand-in for the ad SDK's marker type IStart (no members are called).
package com.qq.e.base;

public interface IStart {
}
