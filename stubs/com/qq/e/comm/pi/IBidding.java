// Stand-in for the GDT SDK's bidding ad interface (not rebuilt): an ad that takes part in bidding.
package com.qq.e.comm.pi;

public interface IBidding {
}
