// Stand-in for Create 0.5.1's CreateClient: here only its outliner.
package com.simibubi.create;

import com.simibubi.create.foundation.outliner.Outliner;

public class CreateClient {
    public static final Outliner OUTLINER = new Outliner();
}
