/* Stand-in for AMap's walk route result (route servers not reachable here): only named by listeners. */
package com.amap.api.services.route;

public class WalkRouteResult {
}
