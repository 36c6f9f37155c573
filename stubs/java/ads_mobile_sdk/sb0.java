/** Stand-in for the ads SDK's component: the load dispatcher (T2) and the graph of shared bindings (c), which are all absent here. */
package ads_mobile_sdk;

import app.ads.X_2;

public final class sb0 {
    public final Provider T2 = ob1.a(new rf1());
    public final Graph c = new Graph();

    public static final class Graph {
        public final Provider v0 = X_2.a;
        public final Provider g1 = X_2.a;
        public final Provider h = X_2.a;
        public final Provider u = X_2.a;
        public final Provider a3 = X_2.a;
        public final Provider t = X_2.a;
        public final Provider G = X_2.a;
        public final Provider d = X_2.a;
        public final Provider d3 = X_2.a;
        public final Provider f3 = X_2.a;
    }
}
