/*
 * Subclasses f by passing both flags to its constructor and forwarding resume and pause to
 * t.a(getActivity()), with the activity as the argument.
 */
package com.prinetro.phototextcollage.freeformcollage.collagewithtext.Textcollage.photocollege.gellery_action;

import cn.finalteam.galleryfinal.f;

import com.b.a.t;

public class GlidePauseOnScrollListener extends f {
    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }

    @Override
    public void resume() {
        t.a(getActivity()).b(getActivity());
    }

    @Override
    public void pause() {
        // The cast to Object makes Java choose the a overload that takes an Object.
        t.a(getActivity()).a((Object) getActivity());
    }
}
