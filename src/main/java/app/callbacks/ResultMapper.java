/*
 * One class that serves as a camera preview surface provider, an Rx mapping function and an Rx
 * filter predicate, with the mapping or test picked by the integer kind given at construction. The
 * surface provider ignores the kind and builds a surface sized to each request. apply unwraps data
 * or outcomes from data-access results, converts models, and turns remote results into single-item
 * or error observables. test checks presence, success, failure, selection, ticket validity or a
 * non-empty list. decodeImage does not use the kind and returns a bitmap rotated to its EXIF
 * orientation.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.exifinterface.media.ExifInterface;
import androidx.media3.exoplayer.image.ImageDecoderException;

import com.obvovan.ptouch.sdk.NetPrinter;
import com.mivatix.organizer.addparticipants.choosefill.data.CancelReservationResponseModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.StartManualOrderResultModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;
import com.mivatix.organizer.addparticipants.choosetickets.data.TicketUploadModel;
import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.checkinhistory.presenter.CheckInHistoryPresenter;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.TicketTypeModel;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFilterModel;
import com.mivatix.organizer.eventstats.details.data.TicketDetailsForTodayAndLastWeek;
import com.mivatix.organizer.toolkit.printer.data.PrinterModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ResultMapper implements Preview.SurfaceProvider, Function, Predicate {

    /**
     * Kinds handled by test fall into the ticket conversion if passed to apply, and kinds handled
     * by apply fall into the list check if passed to test. Each instance should therefore be used
     * only through the interface its kind belongs to.
     */
    public final int kind;

    public ResultMapper(int type) {
        kind = type;
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest request) {
        // The buffer takes the requested resolution, so frames arrive at that size; the texture is
        // then detached from the GL context it was created against.
        SurfaceTexture texture = new SurfaceTexture(0);
        texture.setDefaultBufferSize(request.getResolution().getWidth(), request.getResolution().getHeight());
        texture.detachFromGLContext();
        Surface surface = new Surface(texture);
        // The direct executor runs the result callback on whichever thread delivers the result,
        // and the callback receives both the surface and its texture.
        request.provideSurface(surface, CameraXExecutors.directExecutor(), new SurfaceReleaseConsumer(0, surface, texture));
    }

    @Override
    public Object apply(Object o) {

        // Kinds 0, 1, 4, 5, 8, 9, 12 and 16 return the value held in the result's data, and kinds
        // 3 and 18 return the result's outcome instead.
        switch (kind) {
            case 0:
                LocalDaoCallResult<UserModel> result = (LocalDaoCallResult)o;
                return result.data.get();
            case 1:
                return ((RemoteDaoCallResult)o).data.get();
            case 9:
                return ((LocalDaoCallResult)o).data.get();
            case 18:
                return ((LocalDaoCallResult)o).outcome;
            case 21:
                TicketTypeModel ticketType = (TicketTypeModel) o;
                return new CheckInStatsFilterModel(ticketType.getId(), ticketType.getName(), true);
            case 8:
                return ((RemoteDaoCallResult<UserModel>)o).data.get();
            case 3:
            return ((RemoteDaoCallResult)o).outcome;
            case 16:
                LocalDaoCallResult<UserModel> userModelResult = (LocalDaoCallResult)o;
                return userModelResult.data.get();
            case 20:
                // Narrowing keeps only the low 32 bits: 5L gives 5, while 4294967297L (2^32 + 1)
                // gives 1.
                return ((Long)o).intValue();
            case 27:
                // Returns the same list instance, only cast, whereas kinds 22 and 28 build a new
                // list.
                return ((ArrayList)o);
            case 5:
                RemoteDaoCallResult<TicketDetailsForTodayAndLastWeek> resultToday = (RemoteDaoCallResult)o;
                return resultToday.data.get();
            case 4:
                LocalDaoCallResult<UserModel> userModelDetailsResult = (LocalDaoCallResult)o;
                return userModelDetailsResult.data.get();
            case 13:
                Optional<FullCheckInResultModel> optionalFullResult = (Optional)o;
                return optionalFullResult.get();
            case 12:
                RemoteDaoCallResult<EventStatsModel> eventStatsResult = (RemoteDaoCallResult)o;
                Locale brazilLocale = CheckInHistoryPresenter.BRAZIL_LOCALE;
                return eventStatsResult.data.get();
            case 23:
                RemoteDaoCallResult<CancelReservationResponseModel> remoteDaoCallResult = (RemoteDaoCallResult)o;
                // A successful result with data is emitted as a one-item observable. Any other
                // result becomes an error observable whose message is the printed outcome, so
                // inside flatMap a failure reaches the subscriber's error path.
                if (remoteDaoCallResult.isSuccess() && remoteDaoCallResult.data.isPresent()) {
                    return Observable.just((CancelReservationResponseModel)remoteDaoCallResult.data.get());
                }
                return Observable.error(new Exception(remoteDaoCallResult.outcome.print()));
            case 24:
                RemoteDaoCallResult<StartManualOrderResultModel> remoteDaoCallResultStart = (RemoteDaoCallResult)o;
                if (remoteDaoCallResultStart.isSuccess() && remoteDaoCallResultStart.data.isPresent()) {
                    return Observable.just((StartManualOrderResultModel)remoteDaoCallResultStart.data.get());
                }
                return Observable.error(new Exception(remoteDaoCallResultStart.outcome.print()));
            case 7:
                NetPrinter printerInfo = (NetPrinter) o;
                PrinterModel.Builder builder = PrinterModel.builder();
                // The printer's IP address becomes the identifier and its node name becomes the
                // display name, while the port is the fixed string "net".
                builder.setIdentifier(printerInfo.ipAddress);
                builder.setName(printerInfo.nodeName);
                builder.setPort("net");
                return builder.build();
            case 28:
                Map<Long, TicketModelWrapper> map = (Map)o;
                // Copies the map's values into a new list in the map's iteration order; an empty
                // map gives an empty list.
                return new ArrayList<>(map.values());
            case 22:
                return new ArrayList<>((List)o);
            default:
                // Any kind not listed above, such as 6, 10 or 26, lands here and requires a
                // TicketModelWrapper.
                TicketModelWrapper ticketModelWrapper = (TicketModelWrapper) o;
                TicketUploadModel.Builder ticketUploadModelBuilder = TicketUploadModel.builder();

                ticketUploadModelBuilder.setMaximum(ticketModelWrapper.getTicketId());
                ticketUploadModelBuilder.setMinimum(ticketModelWrapper.getSelectedQuantity());
                return ticketUploadModelBuilder.build();
        }
    }

    @Override
    public boolean test(Object o) {

        switch (kind) {
            case 14:
                Locale locale = CheckInHistoryPresenter.BRAZIL_LOCALE;
                // Passes only empty optionals, so a filter of this kind keeps just the no-value
                // case.
                return !((Optional)o).isPresent();
            case 19:
                // Keeps filter models whose selected flag is set; kind 21 in apply builds them
                // with the flag set to true.
                return ((CheckInStatsFilterModel)o).selected;
            case 15:
                return (((LocalDaoCallResult)o).isSuccess());
            case 11:
                RemoteDaoCallResult<EventStatsModel> eventStatsResult = (RemoteDaoCallResult)o;
                Locale brazilLocale = CheckInHistoryPresenter.BRAZIL_LOCALE;
                return (eventStatsResult.data.isPresent());
            case 17:
                return ((LocalDaoCallResult)o).isFailure();
            case 2:
                return ((RemoteDaoCallResult)o).isFailure();
            case 25:
                TicketModelWrapper ticketModelWrapper = (TicketModelWrapper)o;
                Long ticketId = ticketModelWrapper.getTicketId();
                Long minQuantity = ticketModelWrapper.getMinQuantity();
                Double saleValue = ticketModelWrapper.getSaleValue();

                // A wrapper passes only if its ticket id is not 0 and none of available quantity,
                // max quantity, min quantity or sale value equals -1. For example, id 7 with
                // quantities 10, 5 and 1 and a price of 20.0 passes, while a price of -1.0 fails.
                // If any of these getters returns null, the equals call throws
                // NullPointerException.
                return (!ticketId.equals(0L)
                        && !ticketModelWrapper.getAvailableQuantity().equals(-1L)
                        && !ticketModelWrapper.getMaxQuantity().equals(-1L)
                        && !minQuantity.equals(-1L)
                        && !saleValue.equals(-1.0D));
            default:
                // Any kind not listed, such as 6, 10 or 26, treats the value as an ArrayList and
                // passes it when it is non-empty.
                return !((ArrayList)o).isEmpty();
        }
    }

    /**
     * Only the first length bytes of data are decoded and read for EXIF, so length must not exceed
     * data.length.
     */
    public Bitmap decodeImage(int length, byte[] data) throws ImageDecoderException {
        Bitmap decode = BitmapFactory.decodeByteArray(data, 0, length);

        // A null result means BitmapFactory could not decode the bytes; the message reports both
        // lengths, for example data.length = 1024 and input length = 512.
        if (decode == null) {
            StringBuilder sb;
            sb = new StringBuilder();
            sb.append("Could not decode image data with BitmapFactory. (data.length = ");
            sb.append(data.length);
            sb.append(", input length = ");
            sb.append(length);
            sb.append(")");
            throw new ImageDecoderException(sb.toString());
        } else {
            ExifInterface exif;

            try {
                InputStream inputStream = new ByteArrayInputStream(data, 0, length);

                // If reading EXIF fails, the stream is closed and any close failure is attached as
                // suppressed before the original error is rethrown. An IOException from either
                // step is wrapped in ImageDecoderException.
                try {
                    exif = new ExifInterface(inputStream);
                } catch (Throwable throwable) {
                    try {
                        inputStream.close();
                    } catch (Throwable throwable1) {
                        throwable.addSuppressed(throwable1);
                    }

                    throw throwable;
                }

                inputStream.close();
            } catch (IOException ioException) {
                throw new ImageDecoderException(ioException);
            }

            int orientation = 0;
            // A missing orientation tag reads as 1, which maps to no rotation.
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            // EXIF values map to clockwise angles: 6 and 7 give 90, 3 and 4 give 180, and 5 and 8
            // give 270. Values 1, 2 and any unknown value leave the angle at 0.
            switch (exifOrientation) {
                default:
                    break;
                case 6:
                case 7:
                    orientation = 90;
                    break;
                case 3:
                case 4:
                    orientation = 180;
                    break;
                case 5:
                case 8:
                    orientation = 270;
                    break;
            }
            if (orientation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(orientation);
                // Rotating by 90 or 270 swaps the dimensions, so a 400x300 bitmap becomes 300x400;
                // filtering is off, and the rotated copy replaces the decoded bitmap as the
                // result.
                decode = Bitmap.createBitmap(decode, 0, 0, decode.getWidth(), decode.getHeight(), matrix, false);
            }
            return decode;
        }
    }
}
