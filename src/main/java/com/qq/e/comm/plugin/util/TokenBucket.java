/*
 * Rate limiter that refills at capacity tokens per minute of elapsed realtime, never holds more
 * than capacity, and spends one token for each successful tryAcquire. It starts full.
 */
package com.qq.e.comm.plugin.util;

import android.os.SystemClock;

import com.android.lib.string.decrypt.HexDecryptUtils;

public final class TokenBucket {

    public final int capacity;
    public double tokens;
    /**
     * -1 means there has been no call yet, so the first call only stamps the time and spends from
     * the initial full bucket.
     */
    public long lastRefreshTime = -1;

    public TokenBucket(int capacity) {
        this.capacity = capacity;
        this.tokens = capacity;
    }

    public int getCapacity() {
        return capacity;
    }

    public boolean tryAcquire() {
        long lastTime = lastRefreshTime;
        //当前时间
        long now = SystemClock.elapsedRealtime();
        if (lastTime == -1) {
            lastRefreshTime = now;
        } else {
            lastRefreshTime = now;
            //计算与上次刷新的间隔时间差，并重新计算令牌数
            double newTokens = (now - lastTime) * ((double) capacity / (60 * 1000));
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 32) + tokens + HexDecryptUtils.decrypt(new byte[]{}, 15) + newTokens,
                    new Object[0]);
            tokens += newTokens;
            if (tokens > capacity) {
                tokens = capacity;
            }
        }
        //令牌不足时返回 false
        if (tokens < 1) {
            return false;
        }
        //更改剩余令牌数
        tokens -= 1;
        return true;
    }
}
