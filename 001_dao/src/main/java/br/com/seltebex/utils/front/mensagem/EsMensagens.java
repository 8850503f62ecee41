package br.com.seltebex.utils.front.mensagem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Lista ordenada de mensagens (erros, avisos e sucessos) devolvida as telas e as integracoes.
 */
public class EsMensagens {

    private List<Mensagem> mensagens = new ArrayList<>();

    public List<Mensagem> getMensagens() {
        return mensagens;
    }

    /**
     * Copia das mensagens na ordem em que foram adicionadas.
     */
    public List<Mensagem> listarMensagens() {
        return new ArrayList<>(mensagens);
    }

    /**
     * Acrescenta as mensagens de outra lista; null e ignorado.
     */
    public void adicionar(EsMensagens outras) {
        if (outras != null && outras != this) {
            mensagens.addAll(outras.getMensagens());
        }
    }

    public void adicionar(List<Mensagem> outras) {
        if (outras != null) {
            outras.stream().filter(Objects::nonNull).forEach(mensagens::add);
        }
    }

    /**
     * Devolve esta mesma lista, para que um validador possa encerrar com
     * {@code return esMensagens.adicionarNovoErro(...)}.
     */
    public EsMensagens adicionarNovoErro(String mensagem) {
        mensagens.add(new Mensagem(TipoMensagem.ERRO, mensagem));
        return this;
    }

    /**
     * O texto do erro e a mensagem da excecao, ou o nome da sua classe quando ela nao tem mensagem.
     */
    public void adicionarNovoErro(Exception excecao) {
        adicionarNovoErro(descrever(excecao));
    }

    public void adicionarNovoErro(String mensagem, Exception excecao) {
        adicionarNovoErro(excecao == null ? mensagem : mensagem + ": " + descrever(excecao));
    }

    public void adicionarNovoErroNaoNulo(String campo) {
        adicionarNovoErro("O campo '" + campo + "' deve ser informado.");
    }

    public void adicionarNovoErroNaoVazio(String campo) {
        adicionarNovoErro("O campo '" + campo + "' deve ser preenchido.");
    }

    public void adicionarNovoErroValorInvalido(String campo) {
        adicionarNovoErro("O campo '" + campo + "' possui valor inválido.");
    }

    public void adicionarNovoAviso(String mensagem) {
        mensagens.add(new Mensagem(TipoMensagem.AVISO, mensagem));
    }

    public void adicionarNovoSucesso(String mensagem) {
        mensagens.add(new Mensagem(TipoMensagem.SUCESSO, mensagem));
    }

    public void adicionarNovoSucessoInsercao() {
        adicionarNovoSucesso("Registro inserido com sucesso.");
    }

    public void adicionarNovoSucessoAtualizacao() {
        adicionarNovoSucesso("Registro atualizado com sucesso.");
    }

    public void adicionarNovoSucessoExclusao() {
        adicionarNovoSucesso("Registro excluído com sucesso.");
    }

    public boolean contemErro() {
        return contem(TipoMensagem.ERRO);
    }

    public boolean contemAviso() {
        return contem(TipoMensagem.AVISO);
    }

    public boolean contemAvisoOuErro() {
        return contemAviso() || contemErro();
    }

    public boolean contemSucesso() {
        return contem(TipoMensagem.SUCESSO);
    }

    private boolean contem(TipoMensagem tipo) {
        return mensagens.stream().anyMatch(mensagem -> tipo.equals(mensagem.getTipo()));
    }

    private static String descrever(Exception excecao) {
        if (excecao == null) {
            return "Erro desconhecido";
        }
        return excecao.getMessage() != null ? excecao.getMessage() : excecao.getClass().getName();
    }

    @Override
    public String toString() {
        return mensagens.toString();
    }
}
