/*
 * Holds the net-worth totals of the declaration and validates and collects its justification
 * details. procesarDetalleJustificacion reads the fiscal year, the code catalogue and the
 * duplicate callback from the ParserValidacionDpt root, and adds an ERROR Critica for each rule an
 * item breaks. persistDetalleJustificacion stores items in the list. isRegistraDetallePatrimonio
 * tells whether anything beyond totalDeclarado was reported.
 */
package ec.gov.sri.anexo.servicio.dpt.validaciones.xml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;
import ec.gov.sri.anexo.servicio.dpt.validaciones.digester.ParserValidacionDpt;
import ec.gov.sri.anexo.utils.DateUtil;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Patrimonio extends DigesterBeanSupport {
    private Double totalDeclarado;
    private Double atribuibleHijos;
    private Double sociedadConyugal;
    private Double individual;
    private Double anioAnterior;
    /**
     * procesarDetalleJustificacion reads crecimientoPat as it is at that moment, so it must be set
     * before the justification details are processed; while it is null, every justification
     * outside 2009 is reported as not required.
     */
    private Double crecimientoPat;
    private Double decrecimientoPat;

    /**
     * The item's root must be a ParserValidacionDpt. For "2009", only a present code is an error.
     * For any other year, a null crecimientoPat is an error; otherwise the code must be a key of
     * "tipoJustificacionMapa" and the fiscal year must fall within that entry's start and end
     * years. The duplicate callback runs for every item outside 2009, whatever the earlier
     * outcome, and processNode runs on every path.
     */
    public void procesarDetalleJustificacion(final DetalleJustificacion item){
        ParserValidacionDpt root = (ParserValidacionDpt) item.getRoot();
        
        // Set before any check, so the flag is raised even for items that are then rejected.
        root.getVariables().setVariable("justificacion",1);

        // The constant is compared first, so a null root year simply takes the else branch.
        if("2009".equals(root.getAnioAnexo())){
            if(item.getJustificVariacion() != null ){
                Critica c = new CriticaEstandar(1l, Severidad.ERROR,  "\r\nLa justificación de la variación patrimonial no es requerida para el período fiscal 2009.");
                root.addCritica(c);
            }
        }else{
            if(crecimientoPat==null){
                Critica c = new CriticaEstandar(1l, Severidad.ERROR,  "\r\nLa justificación de la variación patrimonial " +item.getJustificVariacion()+" es requerida únicamente cuando hay crecimiento patrimonial.");
                root.addCritica(c);
            }else{
                // The map is looked up with the Integer code, so its keys must be Integer values
                // equal to the code; a null code looks up the key null.
                Map<?, ?> mapaTipoJustificacion = (Map<?, ?>) root.getVariables().getVariable("tipoJustificacionMapa");
                if(mapaTipoJustificacion.get(item.getJustificVariacion())==null){
                    Critica c = new CriticaEstandar(1l, Severidad.ERROR,  "\r\n 01. El código de la justificación " +item.getJustificVariacion()+" no es válido.");
                    root.addCritica(c);
                }else{
                    Date fechaFin = DateUtil.obtenerFechaPorNombreMetodo(mapaTipoJustificacion.get(item.getJustificVariacion()), "getFechaFin");
                    Date fechaInicio = DateUtil.obtenerFechaPorNombreMetodo(mapaTipoJustificacion.get(item.getJustificVariacion()), "getFechaInicio");

                    // The year comes from the validator registered under DetalleJustificacion's
                    // class name, not from root.getAnioAnexo; its "anioAnexo" variable must be
                    // present and parse as an integer, or this line throws.
                    Integer anio=Integer.parseInt(root.getValidator(DetalleJustificacion.class.getName()).getVariable("anioAnexo").toString());
                    // With no end date the code stays valid from its start year onward. For
                    // example, start 2015 gives error 02 for year 2014 and passes year 2020.
                    if(fechaFin==null){
                        if(anio < DateUtil.obtenerAnio(fechaInicio)){
                            Critica c = new CriticaEstandar(1l, Severidad.ERROR,  "\r\n 02. El código de la justificación " +item.getJustificVariacion()+" no es válido.");
                            root.addCritica(c);
                        }
                    }else if( (anio < DateUtil.obtenerAnio(fechaInicio)) || (anio > DateUtil.obtenerAnio(fechaFin))  ){
                        Critica c = new CriticaEstandar(1l, Severidad.ERROR,  "\r\n 03. El código de la justificación " +item.getJustificVariacion()+" no es válido.");
                        root.addCritica(c);
                    }
                }
            }
            // A true result from the duplicate callback adds one duplicate error naming the code.
            if(root.getCallbackDuplicados().validate(new Object[]{item})){
                Critica c = new CriticaEstandar(1l, Severidad.ERROR,  "\r\nJUSTIFICACION: '"+item.getJustificVariacion()+"' duplicado.");
                root.addCritica(c);
            }
        }
        item.processNode();
    }

    /**
     * Appends in arrival order without any checks; the list must be non-null, which matters after
     * setListaDetalleJustificacion.
     */
    public void persistDetalleJustificacion(final DetalleJustificacion detalleJustificacion){
        listaDetalleJustificacion.add(detalleJustificacion);
    }

    /**
     * Initialized at construction even though it is declared after the methods, so
     * persistDetalleJustificacion works on a fresh instance.
     */
    private List<DetalleJustificacion> listaDetalleJustificacion = new ArrayList<DetalleJustificacion>();

    public List<DetalleJustificacion> getListaDetalleJustificacion() {
        return listaDetalleJustificacion;
    }

    public void setListaDetalleJustificacion(List<DetalleJustificacion> listaDetalleJustificacion) {
        this.listaDetalleJustificacion = listaDetalleJustificacion;
    }



    public Double getTotalDeclarado() {
        return totalDeclarado;
    }

    public void setTotalDeclarado(Double totalDeclarado) {
        this.totalDeclarado = totalDeclarado;
    }

    public Double getAtribuibleHijos() {
        return atribuibleHijos;
    }

    public void setAtribuibleHijos(Double atribuibleHijos) {
        this.atribuibleHijos = atribuibleHijos;
    }

    public Double getSociedadConyugal() {
        return sociedadConyugal;
    }

    public void setSociedadConyugal(Double sociedadConyugal) {
        this.sociedadConyugal = sociedadConyugal;
    }

    public Double getAnioAnterior() {
        return anioAnterior;
    }

    public void setAnioAnterior(Double anioAnterior) {
        this.anioAnterior = anioAnterior;
    }

    public Double getCrecimientoPat() {
        return crecimientoPat;
    }

    public void setCrecimientoPat(Double crecimientoPat) {
        this.crecimientoPat = crecimientoPat;
    }

    public Double getDecrecimientoPat() {
        return decrecimientoPat;
    }

    public void setDecrecimientoPat(Double decrecimientoPat) {
        this.decrecimientoPat = decrecimientoPat;
    }

    public Double getIndividual() {
        return individual;
    }

    public void setIndividual(Double individual) {
        this.individual = individual;
    }

    /**
     * True when the list holds any justification, or when any of the six amounts other than
     * totalDeclarado is non-null and non-zero. Double.equals compares bit patterns, so -0.0 counts
     * as non-zero while 0.0 does not. For example, only totalDeclarado = 5000.0 gives false.
     */
    public boolean isRegistraDetallePatrimonio(){
        return (listaDetalleJustificacion != null && !listaDetalleJustificacion.isEmpty()) ||
                (atribuibleHijos != null && !atribuibleHijos.equals(0.0)) ||
                (sociedadConyugal !=null && !sociedadConyugal.equals(0.0)) ||
                (crecimientoPat != null && !crecimientoPat.equals(0.0)) ||
                (decrecimientoPat != null && !decrecimientoPat.equals(0.0)) ||
                (individual != null && !individual.equals(0.0)) ||
                (anioAnterior !=null && !anioAnterior.equals(0.0));
    }

    @Override
    public String toString() {
        String NL = System.getProperty("line.separator");
        StringBuilder sb = new StringBuilder();
        sb.append("[Patrimonio]").append(NL);
        sb.append("  totalDeclarado: " + totalDeclarado).append(NL);
        sb.append("  atribuibleHijos: " + atribuibleHijos).append(NL);
        sb.append("  sociedadConyugal: " + sociedadConyugal).append(NL);
        sb.append("  individual: " + individual).append(NL);
        sb.append("  anioAnterior: " + anioAnterior).append(NL);
        sb.append("  crecimientoPat: " + crecimientoPat).append(NL);
        sb.append("  decrecimientoPat: " + decrecimientoPat).append(NL);
        return sb.toString();
    }
}
