/*
 * Carries out one of two jobs, each reading the generic fields as different types. Kind 0 exports
 * a check-in configuration: the filters and a MivatixFile model become JSON files in a folder
 * under the cache directory, both go into a zip at the given name, and the outcome is replayed
 * through an observable. The default kind expands the selected ticket quantities into one
 * manual-order entry per ticket, each with the form's name, surname and email, and sends them
 * through completeManualOrder.
 */
package app.callbacks;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;
import com.mivatix.organizer.addparticipants.form.data.UploadManualOrderModel;
import com.mivatix.organizer.addparticipants.form.single.data.SingleFormOrderModel;
import com.mivatix.organizer.addparticipants.summary.business.ParticipantsDataSummaryBoImpl;
import com.mivatix.organizer.configcheckin.business.ConfigCheckInBoImpl;
import com.mivatix.organizer.configcheckin.data.ConfigCheckInLocalDaoImpl;
import com.mivatix.organizer.configcheckin.data.MivatixFile;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;
import io.reactivex.processors.ReplayProcessor;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ConfigFileExportCallable implements Callable {
    public final int kind;
    /**
     * A ConfigCheckInBoImpl for kind 0 and a ParticipantsDataSummaryBoImpl otherwise; the wrong
     * type throws ClassCastException in call.
     */
    public final Object owner;
    /**
     * A MivatixFile for kind 0 and a SingleFormOrderModel otherwise.
     */
    public final Object mivatixFile;
    public final List filters;
    /**
     * The zip file name for kind 0; otherwise the second argument to completeManualOrder.
     */
    public final String fileName;
    /**
     * A ConfigCheckInActivity for kind 0 and the UserModel sent with the order otherwise.
     */
    public final Object context;

    public ConfigFileExportCallable(Object owner, Object mivatixFile, List list, String str, Object context, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.mivatixFile = mivatixFile;
        this.filters = list;
        this.fileName = str;
        this.context = context;
    }

    @Override
    public final Object call() {
        File file;
        // Kind 0 writes the filters and the file model as JSON into a "mivatix" cache folder and
        // zips them. Other kinds build a manual-order upload.
        switch (this.kind) {
            case 0:
                ConfigCheckInLocalDaoImpl configCheckInLocalDao = ((ConfigCheckInBoImpl) this.owner).localDao;
                Context configCheckInActivity = (ConfigCheckInActivity) this.context;
                // Falls back to the download cache directory when no external cache directory is
                // available.
                if (configCheckInActivity.getExternalCacheDir() == null) {
                    file = Environment.getDownloadCacheDirectory();
                } else {
                    file = configCheckInActivity.getExternalCacheDir();
                }
                MivatixFile mivatixFileModel = (MivatixFile) this.mivatixFile;
                Gson gson = configCheckInLocalDao.gson;
                String mivatixFileJson = gson.toJson(mivatixFileModel);
                String filtersJson = gson.toJson(this.filters);
                // A ReplayProcessor keeps every signal, so a subscriber that arrives after call
                // returns still gets the file or the error.
                ReplayProcessor processor = ReplayProcessor.create();
                // An unusable base directory records an error but does not stop the file steps
                // below.
                if (!file.exists() || !file.isDirectory()) {
                    processor.onError(new Exception("directory param is not directory folder"));
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(file.getAbsolutePath());
                String separator = File.separator;
                String directoryPath = StaticHelpers.appendTwoStrings(stringBuilder, separator, "mivatix");
                StringBuilder stringBuilder2 = MiscHelpers.newBuilderFrom(directoryPath, separator);
                stringBuilder2.append(this.fileName);
                String zipPath = stringBuilder2.toString();
                try {
                    File file2 = new File(directoryPath);
                    // File.delete fails on a non-empty directory, so an existing folder that still
                    // holds files is kept, and the following mkdir then fails.
                    if (file2.exists()) {
                        file2.delete();
                        file2.mkdir();
                    } else {
                        file2.mkdir();
                    }
                    File file3 = new File(directoryPath, "filtersFile.json");
                    if (file3.exists()) {
                        file3.delete();
                    }
                    file3.createNewFile();
                    OutputStream fileOutputStream = new FileOutputStream(file3);
                    fileOutputStream.write(filtersJson.getBytes());
                    fileOutputStream.close();
                    File file4 = new File(directoryPath, "mivatixFile.json");
                    if (file4.exists()) {
                        file4.delete();
                    }
                    file4.createNewFile();
                    OutputStream fileOutputStream2 = new FileOutputStream(file4);
                    fileOutputStream2.write(mivatixFileJson.getBytes());
                    fileOutputStream2.close();
                    // Any earlier file at the zip path is deleted before the two zip calls write
                    // to it.
                    File file5 = new File(zipPath);
                    if (file5.exists()) {
                        file5.delete();
                    }
                    ZipArchive.zip(file4.getPath(), zipPath);
                    ZipArchive.zip(file3.getPath(), zipPath);
                    // The emitted File is the zip path, sent after both zip calls return.
                    processor.onNext(file5);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    processor.onError(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    processor.onError(e);
                } finally {
                    // onComplete runs even after onError; the processor is already terminated
                    // then, so subscribers see only the first terminal signal.
                    processor.onComplete();
                }
                // All the file work is finished by the time this observable is returned;
                // subscribing only replays its outcome.
                return new ObservableFromPublisher(processor);
            default:
                ParticipantsDataSummaryBoImpl participantsDataSummaryBoImpl = (ParticipantsDataSummaryBoImpl) this.owner;
                participantsDataSummaryBoImpl.getClass();
                SingleFormOrderModel singleFormOrderModel = (SingleFormOrderModel) this.mivatixFile;
                String str = singleFormOrderModel.name;
                ArrayList arrayList = new ArrayList();
                for (TicketModelWrapper ticketModelWrapper : (ArrayList<TicketModelWrapper>) this.filters) {
                    long selectedQuantity = ticketModelWrapper.getSelectedQuantity();
                    // One order entry per selected unit: a wrapper with quantity 3 adds three
                    // entries with the same ticket type id, and quantity 0 adds none.
                    for (int i = 0; ((long) i) < selectedQuantity; i++) {
                        UploadManualOrderModel.Builder builder = UploadManualOrderModel.builder();
                        builder.setFirstName(str);
                        builder.setLastName(singleFormOrderModel.surname);
                        builder.setEmail(singleFormOrderModel.email);
                        builder.setTicketTypeId(ticketModelWrapper.getTicketId());
                        arrayList.add(builder.build());
                    }
                }
                Object optional = new Optional(arrayList);
                String str2 = this.fileName;
                UserModel userModel = (UserModel) this.context;
                // completeManualOrder runs inside call, before Observable.just wraps its result.
                return Observable.just(participantsDataSummaryBoImpl.remoteDao.completeManualOrder(arrayList, str2, userModel));
        }
    }
}
