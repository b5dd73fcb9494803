/*
 * Decodes codes in the requested formats (QR_CODE among them) from one source frame r, held as K
 * views built once from it: one wrapping O and one wrapping P. detectCandidates runs candidate
 * detection, possibly on a cropped view, and shifts the candidates back by the crop offsets.
 * updateTracking then stores one candidate's image as region, which the decode entry points use
 * when they get a candidate; with a null candidate they work on the whole frame. Each decode path
 * downscales, may binarize through the native adaptivebinary call, and retries with corner-based
 * resampling, the P view or rotation until a result with non-null g() appears. Points are mapped
 * back to source coordinates, and partial results with at least three points feed the distortion
 * ratios. Static flags in nb choose which stages run; several methods set an nb flag around a
 * nested call and clear it afterwards.
 */
package com.huawei.hms.scankit;

import com.huawei.hms.scankit.p.B;
import com.huawei.hms.scankit.p.C;
import com.huawei.hms.scankit.p.G;
import com.huawei.hms.scankit.p.K;
import com.huawei.hms.scankit.p.M;
import com.huawei.hms.scankit.p.O;
import com.huawei.hms.scankit.p.P;
import com.huawei.hms.scankit.p.aa;
import com.huawei.hms.scankit.p.ba;
import com.huawei.hms.scankit.p.f;
import com.huawei.hms.scankit.p.g;
import com.huawei.hms.scankit.p.i;
import com.huawei.hms.scankit.p.kb;
import com.huawei.hms.scankit.p.nb;
import com.huawei.hms.scankit.p.q;
import com.huawei.hms.scankit.p.r;
import com.huawei.hms.scankit.p.t;
import com.huawei.hms.scankit.p.w;
import com.huawei.hms.scankit.util.LoadOpencvJNIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An instance serves a single frame and keeps state between calls (region, offsets, ratios,
 * distorted), so detection, tracking and decode calls affect each other through those fields.
 */
public class ScanDetector {

    /**
     * The O view of the source. It is the default input for detection and for most decode paths.
     */
    private K grayImage;

    /**
     * The P view of the same source. decodeWithRatio passes it together with grayImage, and
     * decodeWithFallback decodes it when the grayImage attempt throws f.
     */
    private K invertedImage;

    /**
     * Set to true by decodeWithRatio, decode, decodeInternal and checkDistortion when their ratio
     * departs from 1. Nothing in this class resets it.
     */
    private boolean distorted = false;

    /**
     * Holds the F.a ratio of a result without g(), computed in decode and decodeInternal from at
     * least three points.
     */
    private float ratio = 0;

    /**
     * Holds the F.b ratio stored by decodeWithRatio.
     */
    private float skewRatio = 0;

    /**
     * Holds the F.b ratio of a candidate's box, stored by checkDistortion.
     */
    private float secondaryRatio = 0;

    /**
     * Used by decode: when one side is more than this many times the other, the downscale follows
     * the short side instead of the long one.
     */
    private float aspectLimit = 1.778f;

    /**
     * Taken from candidate.l in updateTracking. It stays null until then, and while it is null
     * decodeInternal returns null.
     */
    private K region;

    /**
     * Shared by the decode paths, which either pass it an image with a scale factor or hand it to
     * the decoder t.
     */
    public q imageScaler;

    /**
     * The frame all coordinate checks refer to; c() and a() are the two sides it is measured by.
     */
    private r source;

    /**
     * The shift of the detection input relative to the source. It is set by detectCandidates and
     * its crop helpers, then applied to every candidate in adjustResultPoints.
     */
    private int offsetX = 0;

    private int offsetY = 0;

    /**
     * Builds both views once, so later calls on this instance all read the same frame.
     */
    ScanDetector(r source) {
        this.source = source;
        this.grayImage = new K(new O(this.source));
        this.invertedImage = new K(new P(this.source));
        this.imageScaler = new q();
    }

    /**
     * Returns a B for the first qualifying candidate whose centre (j(), k()) lies in the middle
     * third of the source on both axes, carrying that candidate and the brightness of the tracked
     * region. Returns null when no candidate qualifies.
     */
    static B findCentered(List<aa> candidates, ScanDetector detector) {
        B found = null;
        for (aa candidate : candidates) {

            // A candidate qualifies when its score h() is above 0.4, or unconditionally when nb.b
            // is set.
            if (nb.b || candidate.h() > 0.4) {
                int centerX = (int) candidate.j();
                int centerY = (int) candidate.k();
                // For a source with c() = 1080 and a() = 1920, the centre must fall strictly
                // inside 360..720 and 640..1280.
                boolean inCenter = centerX > detector.source.c() / 3 && centerX < detector.source.c() * 2 / 3
                        && centerY > detector.source.a() / 3 && centerY < detector.source.a() * 2 / 3;

                if (inCenter) {
                    // When no region is tracked yet, centerBrightness gets null and returns 1.0.
                    float brightness = detector.centerBrightness(detector.region);
                    found = new B(1.0f);
                    found.a(brightness);
                    found.a(candidate);
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Runs the decoder's six-argument call on both views, using the tracked region and candidate
     * when a candidate is given, and returns its result as is. The exception f is swallowed, so a
     * failed call returns null.
     */
    public com.huawei.hms.scankit.p.B decodeWithRatio(List<g> formats, aa candidate) {

        com.huawei.hms.scankit.p.B result = null;

        t decoder = new t();
        HashMap hints = new HashMap();
        hints.put(i.POSSIBLE_FORMATS, formats);

        try {
            if (candidate == null) {
                result = decoder.a(this.grayImage, this.invertedImage, null, hints, this.imageScaler, null);
            } else {
                result = decoder.a(this.grayImage, this.invertedImage, this.region, hints, this.imageScaler, candidate);
            }

            // The skew ratio is computed only outside nb.c mode and only for a result that has no
            // g() but does have at least three points.
            boolean skip = nb.c || result == null || result.g() != null || result.f() == null ||
                    result.f().length < 3;

            if (!skip) {
                float value = F.b(this.source.c(), this.source.a(), result.f());
                // A value of 1.0005 is ignored as noise, while a value of 1.01 is stored in
                // skewRatio and marks the detector distorted.
                if (Math.abs(1.0f - value) > 0.001) {
                    this.skewRatio = value;
                    this.distorted = true;
                }
            }
        } catch (f e) {

        }

        return result;
    }

    /**
     * Picks a scale and an input from the candidate and the region, decodes with fallbacks, and
     * finally passes the result through scaleResult with val. On the full-frame path, val rescales
     * the points; on the region paths, ba.a has already mapped them on success.
     */
    public com.huawei.hms.scankit.p.B decodeWithFallback(List<g> formats, aa candidate) {
        t tr = new t();
        HashMap hints = new HashMap();
        hints.put(i.POSSIBLE_FORMATS, formats);

        com.huawei.hms.scankit.p.B result = null;


        float val = 1;
        K invertedCandidate;
        try {
            if (candidate == null) {
                // Scales down only when the short side is well above 1080. For example, a short
                // side of 1440 gives 1.333 and is used, while 1200 gives 1.11, which is under
                // 1.25, so the scale stays at 1.
                int min = Math.min(this.grayImage.e(), this.grayImage.c());
                if (min > 1080) {
                    float t = min / 1080f;
                    if (t >= 1.25f) {
                        val = t;
                    }
                }

                try {
                    // Tries the scaled O view first and falls back to the scaled P view only when
                    // that attempt throws f.
                    result = tr.a(this.imageScaler.a(this.grayImage, val), hints);
                } catch (f notFound) {
                    result = tr.a(this.imageScaler.b(this.invertedImage, val), hints);
                }
            } else if (this.region == null) {
                // With a candidate but no tracked region, the full O view is decoded and its
                // points are mapped with factor 1.
                result = tr.a(this.grayImage, hints);
                if (result != null) {
                    ba.a(result.f(), 1.0f, candidate);
                }
            } else {
                // The scale is measured against 800 instead of 1080. For example, a short side of
                // 1200 gives 1.5, while 900 gives 1.125 and falls back to 1.
                float regionScale = Math.min(this.region.e(), this.region.c()) / 800f;
                regionScale = regionScale >= 1.25 ? regionScale : 1f;

                // Points are mapped back with the region scale on success; on failure the result is scaled at the end.
                try {
                    invertedCandidate = this.imageScaler.h(this.region, regionScale);

                    try {
                        result = tr.a(invertedCandidate
                                , hints);
                    } catch (f notFound) {

                        try {
                            // The second scaled variant of the region is tried only when nb.l is
                            // set. Its own f is swallowed so the rotation step below can still
                            // run.
                            if (nb.l) {
                                result = tr.a(this.imageScaler.g(this.region, regionScale)
                                        , hints);
                            }
                        } catch (f retryNotFound) {
                        }


                        // Measures how far the candidate angle i() sits past a multiple of 90. For
                        // example, an angle of 1.5 gives 1.5 and an angle of 88 gives 88; values
                        // within 3 degrees of either end qualify.
                        float tilt = (candidate.i() + 180.0f) % 90.0f;
                        if (result == null && nb.c && (candidate.h() > 0.8) && (tilt < 3.0f || tilt > 87.0f)) {

                            r img = invertedCandidate.a().c();
                            float angle = 0;

                            // The rotation angle is twice the tilt, with the opposite sign for
                            // each side. A tilt of 1.5 gives -3, and a tilt of 88 gives 2 * (90 -
                            // 88) = 4.
                            if (tilt < 3.0f) {
                                angle = -2.0f * tilt;
                            } else if (tilt > 87.0f) {
                                angle = 2.0f * (90.0f - tilt);
                            }
                            // Rotates the bytes of the scaled region natively with the same side
                            // values. The output is wrapped in w and decoded through the P view.
                            byte[] imageData = LoadOpencvJNIUtil.imageRotate(img.b(), img.a(), img.c(), img.a(), img.c(), angle, 1.0);

                            w rotatedSource = new w(imageData, img.c(), img.a(), 0, 0, img.c(), img.a(), false);
                            result = tr.a(new K(new P(rotatedSource)), hints);
                        }

                    }

                    if (result != null) {
                        ba.a(result.f(), regionScale, candidate);
                    }
                } catch (f notFound) {
                    // An f from the scaling, retry or rotation step reaches here, and val takes
                    // the region scale so that scaleResult applies it.
                    val = regionScale;
                }
            }
        } catch (f notFound) {
        }

        return this.scaleResult(result, val, 0, 0);
    }

    /**
     * Chains decodeInternal (with a candidate) or decode (without one), then runs further passes
     * while the result still lacks g(), setting the matching nb flag around each nested call. Each
     * retry replaces the earlier result, even when it returns null.
     */
    public B decodeWithRetries(List<g> formats, aa candidate) {
        B result = null;
        HashMap hints = new HashMap();
        hints.put(i.POSSIBLE_FORMATS, formats);
        if (candidate != null) {
            result = this.decodeInternal(((Map) hints), candidate);
            // The nb.h pass runs only when the first result exists without g() and nb.k is set.
            if (result != null && result.g() == null && nb.k) {
                nb.h = true;
                result = this.decodeCropped(formats, candidate);
                nb.h = false;
            }

            if (result != null && result.g() == null && nb.l) {
                nb.i = true;
                result = this.decodeInternal(((Map) hints), candidate);
                nb.i = false;
            }

            // The nb.j pass also runs when the result is null. With nb.j set, decodeInternal sends
            // the region bytes through F.a first.
            if (result == null || result.g() == null) {
                if (nb.m) {
                    {
                        nb.j = true;
                        result = this.decodeInternal(hints, candidate);
                        nb.j = false;
                    }
                }
            }
        } else {
            result = this.decode(hints);
            // Without a candidate, the retry passes set nb.h and then nb.i around decode, gated by
            // nb.l and nb.m instead.
            if (result != null && result.g() == null && nb.l) {
                nb.h = true;
                result = this.decode(hints);
                nb.h = false;
            }

            if (result != null && result.g() == null && nb.m) {
                nb.i = true;
                result = this.decode(hints);
                nb.i = false;
            }
        }

        return result;
    }

    /**
     * Decodes the region (with a candidate) or the source, binarizing it when nb.a_3 is set and
     * nb.b is not. If that decode yields no g(), the work falls through to decodeRotated.
     */
    public B decodeAdaptive(List<g> formats, aa candidate) {

        B result = null;

        HashMap hints = new HashMap();
        hints.put(i.POSSIBLE_FORMATS, formats);

        try {

            r input;
            float scale = 1;
            if (candidate != null) {
                // A non-null candidate requires region, set by updateTracking; the scale test
                // below uses the input's own size.
                input = this.region.a().c();
            } else {
                input = this.source;

            }

            // Limits the long side to 800. For example, a 1600 by 900 input gets scale 2, and its
            // points are later multiplied back by 2 through ba.a.
            if (nb.a_3 && input != null && ((input.c() > 800) || (input.a() > 800))) {
                float maxSize = Math.max(input.c(), input.a());
                scale = maxSize / 800.0f;
                input = this.imageScaler.h(new K(new O(input)), scale).a().c();

            }

            if (input == null) {
                throw f.a();
            } else {
                K image = null;

                // The native binarization is skipped when nb.a_3 is off or nb.b is on. In that
                // case the plain O view is decoded.
                if (!nb.a_3 || nb.b) {
                    image = new K(new O(input));
                } else {
                    M binarized = ScanDetector.binarize(input.b(), input.c(), input.a());

                    image = new K(new O(input));
                    image.a(binarized);
                }

                t decoder = new t();
                try {
                    result = decoder.a(image, hints);
                    // Only a result with non-null g() counts as success here. Anything else is
                    // turned into f so the rotated attempts run.
                    if (result == null || result.g() == null) {
                        throw f.a();
                    } else {

                        ba.a(result.f(), scale, candidate);
                        return result;
                    }

                } catch (f notFound) {
                }

                result = this.decodeRotated(decoder, input, image, hints, scale, candidate);

            }
        } catch (f notFound) {
        }

        return result;
    }

    /**
     * Decodes the region (with a candidate) or grayImage, downscaled so that its long side is at
     * most 500 when nb.a_3 is set.
     */
    public B decodeCropped(List<g> formats, aa candidate) {
        t decoder = new t();
        HashMap creationExtras = new HashMap();
        creationExtras.put(i.POSSIBLE_FORMATS, formats);
        B result = null;

        float ratio = 1;

        K cropped;
        if (candidate != null) {
            // For example, a 1000 by 600 region gives a ratio of 2, and the points of a successful
            // result are multiplied back by 2.
            if (nb.a_3 && (this.region != null) && ((this.region.e() > 500) || (this.region.c() > 500))) {
                float maxSize = Math.max(this.region.e(), this.region.c());
                ratio = maxSize / 500f;
                cropped = this.imageScaler.g(this.region, ratio);
            } else {
                cropped = this.region;
            }
        } else {
            if (nb.a_3 && ((this.grayImage.e() > 500) || (this.grayImage.c() > 500))) {
                float maxSize = Math.max(this.grayImage.e(), this.grayImage.c());
                ratio = maxSize / 500;
                cropped = this.imageScaler.c(this.grayImage, ratio);
            } else {
                cropped = this.grayImage;
            }

        }
        try {
            result = decoder.a(cropped, creationExtras);

            // Points are mapped back only for a result with non-null g(). A result without it is
            // returned unmapped, and an f leaves the return value null.
            if (result != null && result.g() != null) {
                ba.a(result.f(), ratio, candidate);
                return result;
            }
        } catch (f notFound) {
        }

        return result;
    }

    /**
     * Keeps the central 75% of each side and adds the margin to the existing offsets. That makes
     * it stack with cropToAspect: after a 1080 by 1296 aspect crop with offsetY = 312, the margins
     * 135 and 162 give offsetX = 135 and offsetY = 474.
     */
    private K cropCenter(K image) {
        int w = image.e();
        int h = image.c();

        int cropW = (int) (w * 0.75);
        int cropH = (int) (h * 0.75);

        int vall = this.offsetX + ((w - cropW) / 2);
        this.offsetX = vall;
        vall = this.offsetY + ((h - cropH) / 2);
        this.offsetY = vall;
        return image.a((w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
    }

    /**
     * Decodes the tracked region, downscaled so its long side is at most 500. A partial result (no
     * g(), at least three points) goes through a corner retry, and failures go to decodeFallback.
     * A final partial result is mapped to source coordinates and feeds ratio.
     */
    public B decodeInternal(Map hints, aa candidate) {
        B result = null;
        B partialResult = null;

        K cropped = null;
        t decoder = new t();
        if (this.region == null) {
            return null;
        }

        // nb.d is set to true on every call that has a region and is not cleared in this method.
        nb.d = true;
        int maxSide;

        float scale = 1;

        if (this.region.e() > this.region.c()) {
            maxSide = this.region.e();
        } else {
            maxSide = this.region.c();
        }

        // For example, a region with a longest side of 1200 gets scale 2.4. Sides up to 500 keep
        // scale 1 and use the region itself.
        if (nb.a_3 && maxSide > 500) {
            scale = maxSide / 500f;

            if (scale < 1.0f) {
                scale = 1.0f;
            }

            cropped = this.imageScaler.g(this.region, scale);
        } else {
            cropped = this.region;
        }

        try {
            if (nb.j) {
                r adjusted = com.huawei.hms.scankit.p.F.a(cropped.a().c());
                cropped = new K(new O(adjusted));
            }

            result = decoder.a(cropped, hints);

            // The points of a partial result are saved as a QR_CODE B, so that decodeFallback can
            // return them if every later attempt fails.
            if (result != null && result.g() == null
                    && result.f() != null && result.f().length >= 3) {
                partialResult = new B(null, null, result.f(), g.QR_CODE);
                result = this.decodeWithCorners(cropped, hints, result, new double[]{0, 0, 0, 0, 0, 1});

            }

            if (result == null || result.g() == null) {
                throw f.a();
            }

            ba.a(result.f(), scale, candidate);
            return result;
        } catch (f notFound) {
        }

        // Takes over with the last result and partialResult. It returns either a result with
        // non-null g(), already mapped, or the saved partial points.
        result = decodeFallback(cropped, result, partialResult, decoder, hints, scale, candidate);

        if (result != null && result.g() != null) {
            return result;
        }

        // In nb.c mode, or with fewer than three points, the partial result is returned without
        // mapping or a ratio update.
        boolean skip = nb.c || result == null || result.f() == null ||
                result.f().length < 3;

        if (skip) {
            return result;
        }

        ba.a(result.f(), scale, candidate);

        float value = F.a(this.source.c(), this.source.a(), result.f());
        if (Math.abs(1.0f - value) > 0.001) {
            this.ratio = value;
            this.distorted = true;
        }

        return result;
    }

    /**
     * Converts detected candidates back to source coordinates using the offsets set while the
     * detection input was cropped.
     */
    private void adjustResultPoints(List<aa> res) {
        for (aa point : res) {
            // xmod is the distance from the angle i() to the nearest multiple of 90. For example,
            // 93 gives 3 and 178 gives 2.
            float xmod = Math.abs((point.i() % 90f));
            xmod = Math.min(xmod, 90f - xmod);

            // Nearly axis-aligned candidates that cover almost the whole image are clamped to it.
            if (point.c() * point.f() > this.source.a() * 0.9f * this.source.c()) {
                if (xmod < 5.0f) {
                    point.b(this.source.c(), this.source.a());
                }

            }
            // Runs for every candidate, after any clamping above.
            point.a(this.source.c(), this.source.a(), this.offsetX, this.offsetY);

        }
    }

    public float getRatio() {
        return this.ratio;
    }


    public float getSecondaryRatio() {
        return this.secondaryRatio;
    }

    /**
     * Trims the long side to 1.2 times the short side, centred, when the ratio exceeds 1.2, and
     * records the trimmed margin in offsetX or offsetY. For example, 1080 by 1920 becomes 1080 by
     * 1296 with offsetY = 312.
     */
    private K cropToAspect(K image) {
        int width = image.e();
        int height = image.c();
        K cropped = image;

        if (width < height) {
            if (((float) height) / width <= 1.2) {
                return cropped;
            }

            int cropH = ((int) (width * 1.2));
            int vall = (height - cropH) / 2;
            // The offset is assigned rather than added, because detectCandidates zeroes both
            // offsets just before calling this method.
            this.offsetY = vall;
            cropped = cropped.a(0, vall, width, cropH);
        } else {
            if (((float) width) / height <= 1.2) {
                return cropped;
            }

            int cropW = (int) (height * 1.2);
            int vall = (width - cropW) / 2;
            this.offsetX = vall;
            cropped = cropped.a(vall, 0, cropW, height);
        }

        return cropped;
    }

    public float getSkewRatio() {
        return this.skewRatio;
    }


    /**
     * Last attempts for decodeInternal: a binarized decode with a corner retry, then a decode
     * after cropped.a(cropped.b().c()). If neither produces a result with non-null g(), the latest
     * partial result is returned, which may still be null.
     */
    private B decodeFallback(K cropped, B result, B partialResult, t decoder,
                             Map hints, float scale, aa candidate) {

        try {

            // binarize receives cropped.d() with e() and c() as its two sides, and its output
            // replaces cropped's state through a().
            if (nb.a_3) {
                M bst = ScanDetector.binarize(cropped.d(), cropped.e(), cropped.c());
                cropped.a(bst);
                result = decoder.a(cropped, hints);

                if (result != null && result.g() == null
                        && result.f() != null && result.f().length >= 3) {
                    partialResult = new B(null, null, result.f(), g.QR_CODE);
                    result = this.decodeWithCorners(cropped, hints, result, new double[]{0, 0, 0, 0, 0, 1});
                }

                if (result != null && result.g() != null) {
                    ba.a(result.f(), scale, candidate);
                    return result;
                }
            }
        } catch (f notFound) {
        }

        // This runs only when nothing has been decoded yet, and only when nb.s is set without
        // nb.b, or nb.l is set without nb.c.
        if (result == null
                && (nb.s && !nb.b || !nb.c && nb.l)) {
            try {
                cropped.a(cropped.b().c());
                result = decoder.a(cropped, hints);
                if (result != null && result.g() != null) {
                    ba.a(result.f(), scale, candidate);
                    return result;
                }
            } catch (f notFound) {
            }

        }

        return partialResult;
    }

    /**
     * Decodes the whole source, downscaled to a long side of 800 and binarized when nb.a_3 is set.
     * decodeBinarized follows when that fails. A remaining partial result has all of its points
     * scaled back, and its F.a ratio is recorded.
     */
    public B decode(Map hints) {

        B result = null;
        t decoder = new t();

        r input = this.source;

        float scale = 1;
        // For example, 1920 by 1080 gives scale 2.4: because 1920 does not exceed 1080 * 1.778 =
        // 1920.24, the long-side rule holds.
        if (nb.a_3 && ((this.grayImage.e() > 800) || (this.grayImage.c() > 800))) {
            float maxSize = Math.max(this.grayImage.e(), this.grayImage.c());
            scale = maxSize / 800.0f;
            if (this.grayImage.e() > this.grayImage.c() * this.aspectLimit
                    || this.grayImage.c() > this.grayImage.e() * this.aspectLimit) {
                // For example, 2000 by 1000 exceeds the limit, so the scale becomes 1000 / 860,
                // about 1.163.
                scale = Math.min(this.grayImage.e(), this.grayImage.c()) / 860.0f;
            }

            input = this.imageScaler.d(this.grayImage, scale).a().c();
        }


        if (input == null) {
            return null;
        }

        K cropped = new K(new O(input));
        kb.a(this.source);

        B result1 = null;
        try {
            if (nb.a_3) {

                M bst = ScanDetector.binarize(input.b(), input.c(), input.a());

                cropped.a(bst);
            }


            result = decoder.a(cropped, hints);
            if (result != null && result.g() == null
                    && result.f() != null && result.f().length >= 3) {
                // The points of a partial result are kept as a QR_CODE B so they survive if later
                // stages return nothing usable.
                result1 = new B(null, null, result.f(), g.QR_CODE);
            }

            if (result != null && result.g() != null) {
                return this.scaleResult(result, scale, 0, 0);
            }
        } catch (f notFound) {
        }

        // When no partial points exist, an empty QR_CODE B is passed, giving decodeBinarized an
        // object to store points into.
        result = this.decodeBinarized(decoder, input,
                result1 == null ? new B(null, null, null, g.QR_CODE) : result1, hints, scale, 0, 0);

        if (result != null && result.g() != null) {
            return result;
        }

        // When decodeBinarized produced nothing with points, the earlier partial result is used
        // instead.
        if (result == null || result.f() == null) {
            result = result1;
        }

        boolean skip = nb.c || result == null || result.f() == null ||
                result.f().length < 3;

        if (skip) {
            return result;
        }
        // Every point is rescaled to source coordinates, whatever the point count.
        C[] scaledPts = new C[result.f().length];
        for (int k = 0; k < scaledPts.length; ++k) {
            scaledPts[k] = new C(result.f()[k].b() * scale, result.f()[k].c() * scale);
        }
        result.a();
        result.a(scaledPts);

        float value = F.a(this.source.c(), this.source.a(), result.f());
        if (Math.abs(1.0f - value) > 0.001) {
            this.ratio = value;
            this.distorted = true;
        }

        return result;
    }

    /**
     * Extra decodes for decode, run only when nb.a_3 is set, each returning through scaleResult on
     * success. It returns null when nb.a_3 is off or when no attempt succeeds and the nb.n pass
     * did not run.
     */
    private B decodeBinarized(t decoder, r input, B result, Map hints, float scale, int vallX, int vallY) {

        B result1 = null;
        if (nb.a_3) {
            K cropped = null;
            try {
                cropped = new K(new O(input));
                // Decodes the unbinarized O view of the scaled input. Partial points from that
                // decode are copied into result, so the corner retry below can use them.
                B decoded = decoder.a(cropped, hints);
                if (decoded != null && decoded.g() != null) {
                    return this.scaleResult(decoded, scale, vallX, vallY);
                }

                if (decoded != null && decoded.f() != null && decoded.f().length >= 3) {
                    result.b(decoded.f());
                }
            } catch (f notFound) {
            }

            try {
                // The corner retry is skipped while nb.h is set, which decodeWithRetries sets
                // around its nb.h pass.
                if (result != null && result.f() != null
                        && result.f().length >= 3 && !nb.h) {
                    B corrected = this.decodeWithCorners(cropped, hints, result, new double[]{0, 0, 0, 0, 0, 1});
                    if (corrected != null && corrected.g() != null) {
                        return this.scaleResult(corrected, scale, vallX, vallY);
                    }
                }
            } catch (f notFound) {
            }

            try {

                kb.a(this.source, result);
                // When nb.c and nb.q[1] are set, grayImage is decoded at full size with nb.n set.
                // nb.n is cleared on both the success and the f paths.
                if (nb.c && (nb.q[1])) {
                    nb.n = true;
                    result1 = decoder.a(this.grayImage, hints);
                    nb.n = false;
                    if (result1 != null && result1.g() != null) {
                        return this.scaleResult(result1, scale, 0, 0);
                    }
                }
            } catch (f notFound) {
                nb.n = false;
            }

            // Normalises the aspect to at least 1, so that portrait and landscape inputs are
            // compared the same way.
            float aspect = (float) cropped.e() / cropped.c();
            if (aspect < 1.0f) {
                aspect = 1f / aspect;
            }

            if (!nb.h && !nb.i) {
                // The window is very narrow. For example, a 1271 by 1000 input (1.271) gets the
                // P-view attempt, while 1280 by 1000 does not.
                if (aspect > 1.27 && aspect < 1.272) {
                    nb.p = true;
                    try {
                        result1 = decoder.a(new K(new P(input)), hints);
                        if (result1 != null && result1.g() != null) {
                            nb.p = false;
                            return this.scaleResult(result1, scale, 0, 0);
                        }
                    } catch (f notFound) {
                    }

                    nb.p = false;
                }
            }
        }
        return result1;
    }

    /**
     * Fallback for decodeAdaptive. It first decodes the unbinarized O view of the input with a
     * corner retry, but only when nb.a_3 is set and nb.b is not, and then decodes the P view with
     * its own corner retry. It returns the last result, which may lack g(). An f thrown by the
     * final corner retry propagates to the caller.
     */
    private B decodeRotated(t decoder, r greyInput, K colour,
                            Map hints, float scale, aa candidate) throws f {

        B result = null;
        if (nb.a_3 && !nb.b) {
            try {
                colour = new K(new O(greyInput));
                result = decoder.a(colour, hints);
                if (result != null && result.g() != null) {
                    ba.a(result.f(), scale, candidate);
                    return result;
                }
            } catch (f notFound) {
            }

            try {
                if (result != null && result.f() != null
                        && result.f().length >= 3) {
                    result = this.decodeWithCorners(colour, hints, result, new double[]{0, 0, 0, 0, 0, 1});

                    if (result != null && result.g() != null) {
                        ba.a(result.f(), scale, candidate);
                        return result;
                    }
                }
            } catch (f notFound) {
            }
        }

        // The P view is always tried, whatever the flags.
        K inverted = new K(new P(greyInput));
        try {
            result = decoder.a(inverted, hints);
            if (result == null || result.g() == null) {
                throw f.a();
            }

            ba.a(result.f(), scale, candidate);
            return result;
        } catch (f notFound) {
            if (nb.a_3 && !nb.b) {
                if (result != null && result.f() != null && result.f().length >= 3) {
                    result = this.decodeWithCorners(inverted, hints, result, new double[]{0, 0, 0, 0, 0, 1});

                    if (result != null && result.g() != null) {
                        ba.a(result.f(), scale, candidate);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Calls the decoder's five-argument form on grayImage, with the region and candidate only when
     * a candidate is given. The PHOTO_MODE hint is added only in nb.c mode, and f yields null.
     */
    public B decodeWithHints(List<g> formats, aa candidate) {

        B result = null;
        t decoder = new t();
        HashMap hints = new HashMap();
        hints.put(i.POSSIBLE_FORMATS, formats);
        if (nb.c) {
            hints.put(i.PHOTO_MODE, nb.c);
        }


        try {
            if (candidate != null) {
                result = decoder.a(this.grayImage, this.region, hints, this.imageScaler, candidate);

                return result;
            }

            result = decoder.a(this.grayImage, null, hints, this.imageScaler, null);
            return result;
        } catch (f notFound) {

        }

        return result;
    }

    /**
     * Returns an empty list unless nb.a_3 is set. Otherwise it runs ba.a on grayImage or a cropped
     * view and shifts every candidate back by the crop offsets.
     */
    public List<aa> detectCandidates(int mode, boolean flag) {
        List<aa> resultL = new ArrayList<aa>();
        if (!nb.a_3) {
            return resultL;
        }

        K source = this.grayImage;
        // Offsets from a previous call are cleared, because the crop helpers and
        // adjustResultPoints rely on starting from zero.
        this.offsetX = 0;
        this.offsetY = 0;

        if (!nb.b) {
            // The model from x is loaded into the native side on every call in which nb.b is off.
            byte[] sp = x.c();
            float[] md = x.d();
            int modelSize = x.a();
            byte[] lab = x.b();
            LoadOpencvJNIUtil.setModel(sp, sp.length, md, modelSize,
                    lab, lab.length);
            // The crop used for detection alternates with the current time.
            long thm = System.currentTimeMillis() % 10;
            // With mode 0 and nb.c off, thm values 0, 2, 4, 6 and 8 take the aspect crop, and 3
            // and 9 take the aspect crop plus the centre crop. The values 1, 5 and 7, as well as
            // any other mode, fall through to the ratio tests.
            boolean rand2sec = thm % 2 == 0 ? true : false;
            boolean rand3sec = thm % 3 == 0 ? true : false;

            if (mode == 0
                    && !nb.c && rand2sec) {
                source = this.cropToAspect(this.grayImage);
            } else if (mode == 0
                    && !nb.c && rand3sec) {
                source = this.cropCenter(this.cropToAspect(this.grayImage));
            } else if (((float) this.source.a()) / this.source.c() > 1.35) {
                int resHeight = ((int) ((this.source.a()) / 1.3f));
                this.offsetY = 0;
                this.offsetX = (0) - ((resHeight - this.source.c()) / 2);

                source = new K(new O(this.source.b(resHeight,
                        this.source.a(), -this.offsetX, -this.offsetY)));
            } else if (1 / (((float) this.source.a()) / this.source.c()) > 1.35) {
                int resWidth = ((int) ((this.source.c()) / 1.3f));
                this.offsetY = 0 - ((resWidth - this.source.a()) / 2);
                this.offsetX = 0;

                source = new K(new O(this.source.b(
                        this.source.c(), resWidth, -this.offsetX, -this.offsetY)));

            }

        }

        resultL = ba.a(nb.b, source, mode, flag);
        this.adjustResultPoints(resultL);

        return resultL;
    }

    /**
     * Runs ba.a for the candidate on grayImage and keeps candidate.l as the region for later
     * decodes. It does nothing when nb.a_3 is off, and on f the region keeps its previous value.
     */
    public void updateTracking(aa candidate) {

        try {
            if (nb.a_3) {

                ba.a(nb.b, this.grayImage, candidate);

                this.region = candidate.l;
            }
        } catch (f notFound) {
        }
    }

    /**
     * Builds a new image from the partial result's points through G.a, then decodes it as an O
     * view, as a P view, and as the P view with binarization set. On success the points are mapped
     * back to the original image's e() by c() space with the same transform. Otherwise it returns
     * the last decoded value, which may be result1 itself.
     */
    private B decodeWithCorners(K image, Map hints,
                                B result1, double[] transform) throws f {

        if (image == null) {
            return null;
        }

        t decoder = new t();
        int[] creationExtras = new int[]{0, 0};

        B decoded = result1;
        // G.a writes the sides of the image it returns into creationExtras[0] and
        // creationExtras[1], which size the w wrapper below.
        byte[] res = G.a(image, hints, result1, creationExtras, transform);
        int width = creationExtras[0];
        int height = creationExtras[1];

        w inputS = new w(res, width, height, 0, 0, width, height, false);

        K source = new K(new O(inputS));

        C[] points = null;
        try {
            decoded = decoder.a(source, hints);
            if (decoded == null || decoded.g() == null) {
                throw f.a();
            }
            points = G.a(decoded.f(), image.e(), image.c(), transform);
            decoded.a();
            decoded.b(points);
            return decoded;

        } catch (f notFound) {
        }

        source = new K(new P(inputS));
        try {
            decoded = decoder.a(source, hints);
            if (decoded == null || decoded.g() == null) {
                throw f.a();
            }
            points = G.a(decoded.f(), image.e(), image.c(), transform);
            decoded.a();
            decoded.b(points);
            return decoded;
        } catch (f notFound) {
        }

        // The last try binarizes the resampled bytes and sets them on the P view that the previous
        // attempt used.
        M bst = ScanDetector.binarize(inputS.b(), inputS.c(), inputS.a());
        source.a(bst);
        try {
            decoded = decoder.a(source, hints);
            if (decoded == null || decoded.g() == null) {
                throw f.a();
            }
            points = G.a(decoded.f(), image.e(), image.c(), transform);
            decoded.a();
            decoded.b(points);
            return decoded;
        } catch (f notFound) {
        }

        return decoded;

    }

    /**
     * Rescales only a result with exactly four points, and only when the scale or an offset
     * differs from the identity. For example, the point (100, 50) with scale 2.4 and no offset
     * becomes (240, 120).
     */
    private B scaleResult(B result, float scale, int vallX, int vallY) {

        if (result != null && result.f().length == 4) {

            if (scale != 1 || vallX != 0 || vallY != 0) {
                C[] pts =
                        new C[4];
                for (int i = 0; i < 4; ++i) {
                    pts[i] = new C(
                            (result.f()[i].b() * scale) + vallX, (result.f()[i].c() * scale) + vallY);
                }
                result.a();
                result.a(pts);
                return result;
            }

        }
        return result;
    }


    /**
     * Converts the native adaptive threshold output into an M of the given sides. It throws f when
     * the native call returns null.
     */
    public static M binarize(byte[] imgBin, int width, int height) throws f {
        M result = null;

        byte[] imgBinarized = LoadOpencvJNIUtil.adaptivebinary(imgBin, height, width, 45);

        if (imgBinarized == null) {
            throw f.a();
        }

        result = new M(width, height);
        int i_x = 0;
        int i_y = 0;

        while (i_y < height) {
            i_x = 0;
            while (i_x < width) {
                // The output is read row by row at index y * width + x, and only zero bytes are
                // set in M.
                if (imgBinarized[i_y * width + i_x] == 0) {
                    result.c(i_x, i_y);
                }
                i_x++;
            }
            i_y++;
        }
        return result;

    }

    /**
     * Estimates the brightness of the middle half of the image on each axis, and returns 1.0 when
     * there is no image data.
     */
    public float centerBrightness(K cropped) {

        byte[] imgBin = null;

        if (cropped != null && (cropped.a() != null || cropped.a().c() != null)) {
            imgBin = cropped.a().c().b();
        }

        if (imgBin == null) {
            return 1.0f;
        }

        long total = 0;
        int width = cropped.e();
        int height = cropped.c();
        for (int y = height / 4; y < height * 3 / 4; y++) {
            for (int x = width / 4; x < width * 3 / 4; x++) {

                total += (imgBin[y * width + x] & 0xff);
            }
        }
        // The sum is divided by the full buffer length rather than the central area, which is a
        // quarter of it, hence the factor of 4. For example, a 400 by 400 image with every central
        // value at 100 sums to 4,000,000, which gives 25 and then 100.
        int averageGray = (int) (total / (imgBin.length));
        return averageGray * 4;

    }

    public boolean isDistorted() {
        return this.distorted;
    }

    /**
     * Uses candidate type g() and score h() to decide which candidates give a skew estimate, and
     * stores any ratio above 1.001 in secondaryRatio. It returns the distorted flag, which may
     * already be true from earlier calls.
     */
    public boolean checkDistortion(List<aa> candidates) {
        for (aa point : candidates) {
            boolean result = point.g() == 1 && point.h() > 0.7 ? true : false;
            boolean resultSoft = point.g() == 1 && point.h() > 0.4 ? true : false;
            boolean result2 = point.g() == 2 && point.h() > 0.7 ? true : false;
            boolean result3 = point.g() == 3 && point.h() > 0.7 ? true : false;

            // Only type-1 candidates above 0.4, or type-2 and type-3 candidates above 0.7, are
            // considered at all.
            if (!resultSoft && !result2 && !result3) {
                continue;
            }

            // Weaker candidates without a confirming nearby detection are skipped while nb.g is at
            // most 4. Starting from 0, nb.g goes 2, 4, 6, so at most three calls in a row are
            // skipped before one is accepted and the counter resets.
            if (!result) {
                if (!hasCenterCandidate(this.grayImage, point)
                        && nb.g <= 4) {
                    nb.g += 2;
                    continue;
                }
            }

            nb.g = 0;
            // The corners are top-left, top-right and bottom-left, built from the box origin d(),
            // e() and the extents f() and c().
            C[] corners = new C[] {
                    new C(point.d(), point.e()),
                    new C((point.d() + point.f()), point.e()),
                    new C(point.d(), (point.e() + point.c()))};

            float skew = F.b(this.source.c(), this.source.a(), corners);
            if (skew > 1.001f) {
                this.secondaryRatio = skew;
                this.distorted = true;
            }
        }

        return this.distorted;
    }

    /**
     * Re-runs ba.a on the candidate's box, enlarged by 20% and clamped to the image. It returns
     * true if a matching candidate is found, false if none is, and true without checking when the
     * box is not under half the image on both axes or the flags exclude the check.
     */
    private static boolean hasCenterCandidate(K greyInput, aa candidate) {
        if (nb.a_3 && !nb.b) {
            float left = candidate.d();
            float top = candidate.e();

            float w = candidate.f();
            float h = candidate.c();
            float borderRatio = 0.2f;
            // For example, a box at (100, 100) of size 200 by 100 becomes left 80, top 90, right
            // 320 and bottom 210, giving a 240 by 120 crop.
            float lX = left - ((w * borderRatio) / 2.0f);
            if (lX < 0.0f) {
                lX = 0.0f;
            }

            float lY = top - ((h * borderRatio) / 2.0f);
            if (lY < 0.0f) {
                lY = 0.0f;
            }

            float rX = lX + ((1.0f + borderRatio) * w);
            if (rX > greyInput.e()) {
                rX = greyInput.e();
            }

            float rY = lY + ((1.0f + borderRatio) * h);
            if (rY > greyInput.c()) {
                rY = greyInput.c();
            }

            float cropW = rX - lX;
            float cropH = rY - lY;

            if (cropW < greyInput.e() / 2.0f && cropH < greyInput.c() / 2.0f) {
                K cropped = greyInput.a(((int) lX), ((int) lY),
                        ((int) cropW), ((int) cropH));

                for (aa found : ba.a(nb.b, cropped, 0, true)) {

                    boolean partial = found.g() == 1 &&
                            found.h() > 0.5;
                    // Type-2 and type-3 matches must share the original candidate's type, while
                    // any type-1 match above 0.5 counts.
                    boolean partial2 = candidate.g() == 2 && found.g() == 2 && found.h() > 0.7;
                    boolean partial3 = candidate.g() == 3 && found.g() == 3 && found.h() > 0.7;

                    if (partial || partial2 || partial3) {
                        return true;
                    }
                }

                return false;

            }

        }

        return true;
    }
}
