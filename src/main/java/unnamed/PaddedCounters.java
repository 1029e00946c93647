package unnamed;

/**
 * Fifteen volatile longs add 120 bytes after the fields inherited from l30.
 */
public class PaddedCounters extends l30 {
	
    // Padding to avoid false sharing.
	
    public volatile long pad1, pad2, pad3, pad4, pad5, pad6, pad7, pad8, pad9, pad10, pad11, pad12, pad13, pad14, pad15; //15
}
