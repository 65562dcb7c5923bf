/*
 * Coordinates the dieta photo screen between the activity and FotosBrigadaModel, which receives
 * this presenter so it can report back. It keeps the state for the chosen date: line number, file
 * path and full-path flag (set by existeDieta, reset by noExisteDieta) and whether photos are
 * allowed. Camera or gallery results arrive in onActivityResult, are turned into bitmaps by
 * HelperImagenes, appended to fotosDietas and shown through the view's adapter. createImageFile
 * must run before a camera result is handled, because setPic reads mCurrentPhotoPath.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.FotosBrigada;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.valbenor.gestion.Global.HelperImagenes;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FotosBrigadaPresenter {

    /*************** - Variables - *****************************/
    private FotosBrigadaView view;
    private FotosBrigadaModel model;
    private Context context;

    /**
     * Shared with the view, which removes items from it in borrarFoto and shows it through its
     * adapter; photos stay in the order they were added.
     */
    public ArrayList<Bitmap> fotosDietas;
    /**
     * Stays "-" until existeDieta stores a value, and noExisteDieta puts the "-" back.
     */
    private String numLinea = "-";
    private String rutaFichero = "-";
    /**
     * Package-private so the view can save and restore it across activity recreation; it holds the
     * absolute path of the last file made by createImageFile.
     */
    String mCurrentPhotoPath="-";
    private boolean permitidoFoto = false;
    private boolean esRutaCompleta = false;

    /*************** - Constructor - ****************************/

    public FotosBrigadaPresenter(Context context, FotosBrigadaView view) {
        this.context=context;
        this.view = view;
        this.model = new FotosBrigadaModel(context, this);
        fotosDietas = new ArrayList<Bitmap>();
    }

    public void fechaTieneDieta(String fecha){
        model.fechaTieneDieta(fecha);
    }

    /**
     * All three values are stored even when esRutaCompleta is false, so a later send still carries
     * numLinea and rutaFichero with "NO"; only the container's visibility depends on the flag.
     */
    public void existeDieta(String numLinea, String rutaFichero, boolean esRutaCompleta) {
        this.numLinea = numLinea;
        this.rutaFichero = rutaFichero;
        this.esRutaCompleta = esRutaCompleta;
        if (esRutaCompleta){
            view.existeDieta();
        } else {
            view.noExisteDieta();
        }
    }

    public void noExisteDieta() {
        this.numLinea = "-";
        this.rutaFichero = "-";
        this.esRutaCompleta = false;
        view.noExisteDieta();
    }

    public void descargarDocumento() {
        // Only a RUTA answer shows the download, and then numLinea holds the receipt's path.
        model.descargarDocumento(numLinea);
    }

    public void permitirFoto(boolean permitir) {
        // The send button is rechecked here because a change in permission alone can enable or
        // disable it, even with photos already loaded.
        this.permitidoFoto = permitir;
        comprobarEnvioHabilitado();
    }

    public boolean permitidoFoto() {
        return this.permitidoFoto;
    }

    public boolean comprobarPermisoCamara() {
        return model.comprobarPermisoCamara();
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults, View view) {
        model.onRequestPermissionResult(requestCode, permissions, grantResults, view);
    }

    //Método para crear imagen y guardar devolviendo la ruta en la App
    public File createImageFile() throws IOException {
        // Genera el nombre del archivo de imgen
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile puts random characters between the prefix and ".jpg", so two calls in the
        // same second still give different files.
        File image = File.createTempFile(imageFileName,  /* prefijo */
                ".jpg",         /* sufijo */
                storageDir      /* directorio */
        );
        // Kept so the camera result, which comes back without image data, can be read from this
        // file in setPic.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    //Método que muestra los resultados del intent de la cámara o galería
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the camera launch and 2 the gallery chooser in the view; any other code is
        // ignored.
        if (requestCode == 1){
            if(resultCode == Activity.RESULT_OK){
                // The camera writes into the file at mCurrentPhotoPath, so no Intent is passed.
                setPic(null);
            } else {
                Toast.makeText(context, "No se ha realizado ninguna foto", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 2){
            if(resultCode == Activity.RESULT_OK){
                setPic(data);
            } else {
                Toast.makeText(context, "No se ha seleccionado ninguna foto", Toast.LENGTH_LONG).show();
            }
        }
    }

    //Método para añadir la imagen a la lista y mostrarla en pantalla
    private void setPic(Intent data) {
        HelperImagenes helperImagenes = new HelperImagenes(context);
        Bitmap foto = helperImagenes.setPic(data, mCurrentPhotoPath);
        // When loading fails, nothing is added and the send button keeps its state.
        if (foto == null) {
            Toast.makeText(context, "No se ha podido cargar la foto", Toast.LENGTH_LONG).show();
            return;
        }
        fotosDietas.add(foto);
        comprobarEnvioHabilitado();
        view.setAdapter(fotosDietas);
    }

    /**
     * For example, with two photos but permitidoFoto false the button stays disabled; it needs
     * both a photo and permission.
     */
    public void comprobarEnvioHabilitado(){
        //Si tiene cargadas fotos, habilitar el botón de envío
        if (fotosDietas.size()>0 && permitidoFoto){
            view.habilitarEnviar();
        } else {
            view.deshabilitarEnviar();
        }
    }

    public String crearPDF(){
        HelperImagenes helperImagenes = new HelperImagenes(context);
        // The PDF is built from every bitmap in fotosDietas, in list order.
        return helperImagenes.crearPDF(fotosDietas);
    }

    public String md5(String s) {
        HelperImagenes helperImagenes = new HelperImagenes(context);
        return helperImagenes.md5(s);
    }

    public void enviarDocumento() {
        String rutaCompleta;
        // The model receives "SI" or "NO" from esRutaCompleta, which noExisteDieta resets to false.
        if (esRutaCompleta){
            rutaCompleta = "SI";
        } else {
            rutaCompleta = "NO";
        }
        model.enviarDocumento(numLinea,rutaFichero,rutaCompleta);
    }

    public void finish() {
        view.finish();
    }
}
