/* Stand-in for libbass, the BASS audio library, which is not rebuilt here: NativeLibWrapper only
   loads it before libproject_top, and the stand-in engine plays no sound. */
int bassStandIn;
