// Part of the working replacement for SiliCompressor (com.iceteck.silicompressorr): re-encodes a video's picture
// track as H.264 at the same size and about half the bit rate (decoder output surface -> encoder input surface)
// and copies its audio track unchanged, with Android's MediaExtractor/MediaCodec/MediaMuxer.
package com.iceteck.silicompressorr;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.nio.ByteBuffer;

final class VideoTranscoder {
    private static final String TAG = "SiliCompressor";
    private static final long TIMEOUT_US = 10000;
    private static final long STALL_MS = 10000;

    /** False when no encoder can be had or anything fails, or the result is no smaller; out is then removed. */
    static boolean transcode(File src, File out) {
        MediaExtractor extractor = null;
        MediaCodec decoder = null, encoder = null;
        MediaMuxer muxer = null;
        Surface surface = null;
        boolean ok = false;
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(src.getAbsolutePath());
            int videoTrack = -1, audioTrack = -1;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime == null) {
                    continue;
                }
                if (videoTrack < 0 && mime.startsWith("video/")) {
                    videoTrack = i;
                } else if (audioTrack < 0 && mime.startsWith("audio/")) {
                    audioTrack = i;
                }
            }
            if (videoTrack < 0) {
                return false;
            }
            MediaFormat in = extractor.getTrackFormat(videoTrack);
            int width = in.getInteger(MediaFormat.KEY_WIDTH);
            int height = in.getInteger(MediaFormat.KEY_HEIGHT);
            int frameRate = intOr(in, MediaFormat.KEY_FRAME_RATE, 30);
            int bitRate = Math.max(300_000, intOr(in, MediaFormat.KEY_BIT_RATE, width * height * 4) / 2);

            MediaFormat target = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            target.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            target.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            target.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            target.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
            String encoderName = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findEncoderForFormat(target);
            if (encoderName == null) {
                return false;
            }
            encoder = MediaCodec.createByCodecName(encoderName);
            encoder.configure(target, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            surface = encoder.createInputSurface();
            encoder.start();
            decoder = MediaCodec.createDecoderByType(in.getString(MediaFormat.KEY_MIME));
            decoder.configure(in, surface, null, 0);
            decoder.start();

            muxer = new MediaMuxer(out.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            muxer.setOrientationHint(intOr(in, "rotation-degrees", 0));
            MediaFormat audioFormat = audioTrack >= 0 ? extractor.getTrackFormat(audioTrack) : null;
            int muxAudio = audioFormat != null ? muxer.addTrack(audioFormat) : -1;
            int muxVideo = -1;

            extractor.selectTrack(videoTrack);
            MediaCodec.BufferInfo decInfo = new MediaCodec.BufferInfo();
            MediaCodec.BufferInfo encInfo = new MediaCodec.BufferInfo();
            boolean inputDone = false, decodeDone = false, encodeDone = false;
            long lastProgress = SystemClock.elapsedRealtime();
            while (!encodeDone) {
                if (SystemClock.elapsedRealtime() - lastProgress > STALL_MS) {
                    throw new IllegalStateException("transcoding stalled");
                }
                if (!inputDone) {
                    int index = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        ByteBuffer buf = decoder.getInputBuffer(index);
                        int size = extractor.readSampleData(buf, 0);
                        if (size < 0) {
                            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(index, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                        lastProgress = SystemClock.elapsedRealtime();
                    }
                }
                if (!decodeDone) {
                    int index = decoder.dequeueOutputBuffer(decInfo, TIMEOUT_US);
                    if (index >= 0) {
                        decoder.releaseOutputBuffer(index, decInfo.size > 0);
                        if ((decInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            encoder.signalEndOfInputStream();
                            decodeDone = true;
                        }
                        lastProgress = SystemClock.elapsedRealtime();
                    }
                }
                int index = encoder.dequeueOutputBuffer(encInfo, TIMEOUT_US);
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    muxVideo = muxer.addTrack(encoder.getOutputFormat());
                    muxer.start();
                } else if (index >= 0) {
                    ByteBuffer data = encoder.getOutputBuffer(index);
                    if ((encInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && encInfo.size > 0 && muxVideo >= 0) {
                        data.position(encInfo.offset);
                        data.limit(encInfo.offset + encInfo.size);
                        muxer.writeSampleData(muxVideo, data, encInfo);
                    }
                    encoder.releaseOutputBuffer(index, false);
                    encodeDone = (encInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    lastProgress = SystemClock.elapsedRealtime();
                }
            }
            if (muxVideo < 0) {
                throw new IllegalStateException("encoder gave no output");
            }

            if (muxAudio >= 0) {
                extractor.unselectTrack(videoTrack);
                extractor.selectTrack(audioTrack);
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                ByteBuffer buf = ByteBuffer.allocate(intOr(audioFormat, MediaFormat.KEY_MAX_INPUT_SIZE, 256 * 1024));
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                int size;
                while ((size = extractor.readSampleData(buf, 0)) >= 0) {
                    int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    info.set(0, size, extractor.getSampleTime(), flags);
                    muxer.writeSampleData(muxAudio, buf, info);
                    extractor.advance();
                }
            }
            muxer.stop();
            ok = out.length() > 0 && out.length() < src.length();
        } catch (Exception | LinkageError e) {
            Log.w(TAG, "re-encoding failed, copying instead", e);
            ok = false;
        } finally {
            release(extractor, decoder, encoder, muxer, surface);
            if (!ok) {
                out.delete();
            }
        }
        return ok;
    }

    private static int intOr(MediaFormat format, String key, int fallback) {
        try {
            return format.containsKey(key) ? format.getInteger(key) : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static void release(MediaExtractor extractor, MediaCodec decoder, MediaCodec encoder, MediaMuxer muxer,
                                Surface surface) {
        try {
            if (decoder != null) {
                decoder.stop();
            }
        } catch (RuntimeException ignored) {
        }
        try {
            if (encoder != null) {
                encoder.stop();
            }
        } catch (RuntimeException ignored) {
        }
        if (decoder != null) {
            decoder.release();
        }
        if (encoder != null) {
            encoder.release();
        }
        if (surface != null) {
            surface.release();
        }
        if (muxer != null) {
            try {
                muxer.release();
            } catch (RuntimeException ignored) {
            }
        }
        if (extractor != null) {
            extractor.release();
        }
    }
}
