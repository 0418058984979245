// Stand-in for the ad SDK's marker type IInApp, put on activities that may hold in-app ads (no members are called).
package com.qq.e.base;

public interface IInApp {
}
