package com.rentetec.xkapp.utils

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.nio.ByteBuffer

object VideoClipUtils {

    /**
     * Copies the part of the video at srcPath between startMs and endMs into a new MP4 at
     * outPath, without re-encoding: every track (video and audio) is copied sample by sample. The
     * video starts at the last key frame at or before startMs, so the cut may begin slightly
     * earlier. Throws when the source cannot be read or the output written.
     */
    @JvmStatic
    fun clip(srcPath: String, outPath: String, startMs: Double, endMs: Double) {
        val startUs = (startMs * 1000).toLong()
        val endUs = (endMs * 1000).toLong()
        File(outPath).parentFile?.mkdirs()
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            extractor.setDataSource(srcPath)
            muxer = MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val trackMap = HashMap<Int, Int>()
            var bufferSize = 1024 * 1024
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                if (!mime.startsWith("video/") && !mime.startsWith("audio/")) continue
                extractor.selectTrack(i)
                trackMap[i] = muxer.addTrack(format)
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = maxOf(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                }
            }
            muxer.start()
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            val buffer = ByteBuffer.allocate(bufferSize)
            val info = MediaCodec.BufferInfo()
            var firstUs = -1L
            while (true) {
                info.size = extractor.readSampleData(buffer, 0)
                if (info.size < 0) break
                val sampleUs = extractor.sampleTime
                if (sampleUs > endUs) break
                val track = trackMap[extractor.sampleTrackIndex]
                if (track != null) {
                    if (firstUs < 0) firstUs = sampleUs
                    info.offset = 0
                    info.presentationTimeUs = sampleUs - firstUs
                    info.flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0)
                        MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                    muxer.writeSampleData(track, buffer, info)
                }
                extractor.advance()
            }
            muxer.stop()
        } finally {
            muxer?.release()
            extractor.release()
        }
    }
}
