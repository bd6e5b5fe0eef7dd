/*
 * Adapts a MobileKeys reader session to the CardChannel and ApduTransport interfaces. A caller
 * must first open the session, through connect or openSession, and can then send APDUs with
 * transceive or transmit. transmit validates SELECT AID commands and selects the Seos applet
 * before the requested AID, and passes every other command straight to the session. A missing
 * session raises a ChannelException. Runtime failures during processing are posted as a
 * ReaderErrorEvent and answered with a WRONG_LENGTH status. closeSession resets the open flag and
 * schedules a readback.
 */
package app.ble.config

import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.MobileKeysException
import com.assaabloy.mobilekeys.api.session.ReaderSession
import com.assaabloy.mobilekeys.common.tools.HexUtils
import com.assaabloy.seos.access.apdu.ApduCommand
import com.assaabloy.seos.access.apdu.ApduResult
import com.assaabloy.seos.access.apdu.SeosApduFactory
import com.assaabloy.seos.access.apdu.StatusWord
import com.assaabloy.seos.access.util.SeosConstants
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.Closeable

class SeosReaderChannel(private val mobileKeys: MobileKeys, private val callback: ReaderCallback) : CardChannel, ApduTransport, Closeable {
   /**
    * Stays null until openSession succeeds, and is not cleared on close, so isSessionOpen relies
    * on the session's own state.
    */
   private var session: ReaderSession? = null
   /**
    * Stops openSession from opening a second session; only closeSession clears it.
    */
   private var sessionOpened: Boolean = false
   private val logger: Logger = LoggerFactory.getLogger(SeosReaderChannel::class.java)!!

   /**
    * Closes the session when one is present, then clears the flag so the next openSession opens a
    * new session. It schedules a readback on every call, even when there is no session.
    */
   fun closeSession() {
      if(this.session != null) {
         this.session!!.close()
      }
      this.sessionOpened = false

      this.mobileKeys.scheduleReadback()
   }

   override fun close() {
      this.closeSession()
   }

   /**
    * The copy shares mobileKeys and callback but starts with no session.
    */
   override fun copy(): CardChannel {
      return SeosReaderChannel(this.mobileKeys, this.callback)
   }

   /**
    * Needs both the flag and the session's own state. If the session is closed elsewhere, the flag
    * stays true but this returns false.
    */
   override fun isReady(): Boolean {
      return this.isSessionOpen() && this.sessionOpened
   }

   /**
    * Returns null on success. A ChannelException is rethrown unchecked, keeping only its message.
    */
   override fun connect(): ByteArray? {
      try {
         this.openSession()
         return null
      } catch (e: ChannelException) {
         throw ChannelRuntimeException(e.message)
      }
   }

   override fun getSessionId(): String? {
      return null
   }

   override fun isSessionOpen(): Boolean {
      var open: Boolean
      if(this.session != null && this.session!!.isSessionOpen) {
         open = true
      } else {
         open = false
      }

      return open
   }

   /**
    * Does nothing while the flag is set, even if the underlying session has since closed. Both
    * failure kinds become a ChannelException with StatusWord.UNKNOWN, and the original exception
    * is kept as the cause.
    */
   @Throws(ChannelException::class)
   fun openSession() {
      if(!this.sessionOpened) {
         try {
            this.session = this.mobileKeys.openReaderSession()
            this.sessionOpened = true
         } catch (e: MobileKeysException) {
            throw ChannelException(StringDecoder.decode("", (XorKeySourceTwo.key() xor 0x4199d2a2).toChar(), (XorKeySourceOne.key() xor 0x6e682fe3).toChar()), e, StatusWord.UNKNOWN)
         } catch (e: RuntimeException) {
            throw ChannelException(StringDecoder.decode("", (XorKeySourceFour.key() xor 0x13f10fb3).toChar(), (XorKeySourceThree.key() xor 0x26bf275d).toChar(), (XorKeySourceFour.key() xor 0x13f10fce).toChar()), e, StatusWord.UNKNOWN)
         }

      }
   }

   /**
    * Returns only responseBytes; failures become ChannelRuntimeException.
    */
   override fun transceive(command: ByteArray): ByteArray {
      try {
         return this.transmit(command).responseBytes
      } catch (e: ChannelException) {
         throw ChannelRuntimeException(e.message)
      }
   }

   override val maxApduLength: Int
      get() = 0

   fun requestReadback() {
      this.mobileKeys.scheduleReadback()
   }

   /**
    * For error statuses this class builds itself, responseBytes is just the status word's
    * encoding.
    */
   class ResponseResult(val responseBytes: ByteArray,
                        val status: StatusWord)

   @Throws(ChannelException::class)
   fun transmit(apduCommandBytes: ByteArray): ResponseResult {
      StringDecoder.decode("", (XorKeySourceFour.key() xor 0x13f10fc7).toChar(), (XorKeySourceTwo.key() xor 0x4199d228).toChar(), (XorKeySourceTwo.key() xor 0x4199d288).toChar())
      HexUtils.toHex(apduCommandBytes)
      val session = this.session
      /**
       * Without a session this throws instead of returning a status response.
       */
      if(session == null) {
         val status: StatusWord = StatusWord.FILE_NOT_FOUND
         throw ChannelException(StringDecoder.decode("", (XorKeySourceThree.key() xor 0x26bf2758).toChar(), (XorKeySourceFour.key() xor 0x13f10fcd).toChar()), status)
      } else {
         try {
            val command: ApduCommand = ApduCommand.parse(apduCommandBytes)
            var result: ApduResult
            if(command.isSelectAid()) {
               val aid: ByteArray = command.data
               // Unsupported AIDs are answered with FILE_NOT_FOUND
               if(!SelectAidHelper.isValidAid(aid)) {
                  HexUtils.toHex(aid)
                  val status: StatusWord = StatusWord.FILE_NOT_FOUND
                  return ResponseResult(status.toBytes(), status)
               }

               // Select the Seos applet first, then the requested AID
               result = session.process(SeosApduFactory.selectAidCommand(SeosConstants.getSeosAppletAid()))
               // The requested AID is selected through SelectAidHelper only if the applet select
               // returned NO_ERROR; otherwise the failed applet result is returned.
               if(result.status() == StatusWord.NO_ERROR) {
                  result = SelectAidHelper.selectApplet(aid)
               }
            } else {
               result = session.process(command)
            }

            StringDecoder.decode("", (XorKeySourceThree.key() xor 0x26bf2713).toChar(), (XorKeySourceTwo.key() xor 0x4199d28c).toChar())
            result.toHexString()
            return ResponseResult(result.toBytes(), result.status())
         } catch (e: RuntimeException) {
            HexUtils.toHex(apduCommandBytes)
            (this.mobileKeys as EventBus).getPoster().post(ReaderErrorEvent(this.callback, e))
            val status: StatusWord = StatusWord.WRONG_LENGTH
            return ResponseResult(status.toBytes(), status)
         }
      }
   }
}
